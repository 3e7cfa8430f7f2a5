/*
 * Lists customer-service phone numbers and forwards a tapped row's position to a listener; getItem
 * then gives that row's number. addAll and clearAll change the constructor's list in place and
 * redraw. The caller's own reference to that list therefore sees the same contents, and the list
 * must be non-null and modifiable for those two methods.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemClickListener;
import com.jalvevex.ant_nest_machinery.bean.KefuListBean;

import java.util.List;

/**
 * The shop's phone numbers in the 客服 popup. getItem answers the phone number itself, which the
 * caller dials.
 */
public class SelectCallLableAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<KefuListBean.DataBean> listData;
    private ItemClickListener mItemClickListener;

    public SelectCallLableAdapter(Context context, List<KefuListBean.DataBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    /**
     * Appends to the held list and redraws, so it needs the non-null, modifiable list given to the
     * constructor.
     */
    public void addAll(List<KefuListBean.DataBean> list) {
        listData.addAll(list);
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Empties the held list in place, so the list the caller passed in is emptied as well.
     */
    public void clearAll() {
        listData.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the mobile string, not the bean, so a cast to String yields the number for that
        // position.
        return listData.get(position).getMobile();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row caches its text view in a ViewHolder tag, and a recycled row reuses it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_select_call_home, null);
            viewHolder.item_call_tv = (TextView) convertView.findViewById(R.id.item_call_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row shows the same mobile string that getItem returns for this position.
        viewHolder.item_call_tv.setText(listData.get(position).getMobile());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Only the position and view are passed, and the caller maps the position back
                    // to a number through getItem.
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public TextView item_call_tv;
    }
}
