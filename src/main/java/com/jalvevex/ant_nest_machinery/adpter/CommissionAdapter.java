/*
 * Binds commission records to rows of item_commission. Each row shows the title, who it came from,
 * the time and the amount. The adapter keeps the caller's list itself, not a copy, so addAll and
 * clearAll change that list and then redraw. Rows reuse views through ViewHolder tags.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.bean.RewardDetailBean;

import java.util.List;

/**
 * 佣金明细: one commission record a row, with what it was for, from whom, when and how much.
 */
public class CommissionAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<RewardDetailBean.DataEntity.DatasEntity> listData;

    /**
     * getCount treats a null list as empty, but addAll, clearAll and getView need a non-null list.
     */
    public CommissionAdapter(Context context, List<RewardDetailBean.DataEntity.DatasEntity> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    //追加数据并刷新
    public void addAll(List<RewardDetailBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    //清空
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its four views are looked up only once. Recycled rows get
        // them back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_commission, null);
            holder = new ViewHolder();
            holder.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_time_tv = (TextView) convertView.findViewById(R.id.item_time_tv);
            holder.item_money_tv = (TextView) convertView.findViewById(R.id.item_money_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RewardDetailBean.DataEntity.DatasEntity item = listData.get(position);
        holder.item_title_tv.setText(item.getTitle());
        // The nickname is shown when present. A null or empty nickname falls back to the mobile
        // number.
        holder.item_name_tv.setText(TextUtils.isEmpty(item.getNickname()) ? item.getMobile() : item.getNickname());
        holder.item_time_tv.setText(item.getCreate_time());
        // The amount is always shown as a credit, for example money "12.50" becomes "+12.50".
        holder.item_money_tv.setText("+" + item.getMoney());
        return convertView;
    }

    public static class ViewHolder {
        public TextView item_title_tv;
        public TextView item_name_tv;
        public TextView item_time_tv;
        public TextView item_money_tv;
    }
}
