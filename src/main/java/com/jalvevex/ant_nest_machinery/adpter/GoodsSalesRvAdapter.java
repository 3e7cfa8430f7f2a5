/*
 * Shows sales records in a RecyclerView, one row per record with a phone number, title and
 * creation day. The list from the constructor is held directly and changed in place by insert,
 * remove, addAll, updata and clearAll. Each of these is followed by the matching RecyclerView
 * notification, and getStepBean returns the same list. onBindViewHolder masks 11-character phone
 * numbers and cuts the creation time to its first 10 characters.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.GoodsSalesBean;

import java.util.List;

public class GoodsSalesRvAdapter extends RecyclerView.Adapter<GoodsSalesRvAdapter.MViewHolder> {
    private List<GoodsSalesBean.DataEntity.DatasEntity> listData;
    private boolean isAdd = false;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public GoodsSalesRvAdapter(Context context, List<GoodsSalesBean.DataEntity.DatasEntity> listData) {
        this.mContext = context;
        // Kept by reference, so changes made here also show in the caller's list.
        this.listData = listData;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public int getItemCount() {
        return listData.size();//这个方法是必须要写的，千万别忘了
    }


    /**
     * 单条插入
     */
    public void insert(GoodsSalesBean.DataEntity.DatasEntity addListData, int pos) {
        isAdd = true;
        // pos must lie in 0..size, or List.add throws IndexOutOfBoundsException.
        listData.add(pos, addListData);
        notifyItemInserted(pos);
    }

    /**
     * 移除一条
     *
     * @param pos
     */
    public void remove(int pos) {
        listData.remove(pos);
        // Emptying the list this way runs clearAll with a range of 0 items before the full refresh
        // that follows.
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }



    public void addAll(List<GoodsSalesBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clearAll() {
        // The size is taken before clear() so the removal notice covers every old row; e.g. 8 rows
        // are announced as removed from position 0 with a count of 8.
        int clearSize = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, clearSize);//刷新被删除了的item
    }

    /**
     * 更新
     *
     * @param pos
     */
    public void updata(GoodsSalesBean.DataEntity.DatasEntity updataData, int pos) {
        listData.set(pos, updataData);
        notifyItemChanged(pos);//刷新被修改了的item
    }

    /**
     * Same as updata; the third argument is not read.
     */
    public void updataPic(GoodsSalesBean.DataEntity.DatasEntity updataData, int pos, Boolean isalbum) {
        listData.set(pos, updataData);
        notifyItemChanged(pos);//刷新被修改了的item
    }

    public List<GoodsSalesBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsSalesBean.DataEntity.DatasEntity getCurBean(int pos) {
        return listData.get(pos);
    }


    @Override
    public GoodsSalesRvAdapter.MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_sales_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder myViewHolder, final int position) {
        // 11位手机号中间打码
        String mobile=listData.get(position).getMobile();
           // Example: "13812345678" becomes "138" + "**" + "5678" = "138**5678", dropping the
           // characters at indexes 3 to 6; numbers of any other length are shown unchanged.
           if (mobile.length()==11){
                mobile=mobile.substring(0,3)+"**"+mobile.substring(7,11);
           }

        myViewHolder.tv1.setText(mobile);
        // The masked number is set and then hidden, so the row shows only the title and the date.
        myViewHolder.tv1.setVisibility(View.GONE);
        myViewHolder.tv2.setText(listData.get(position).getTitle());
        // Keeps the first 10 characters, e.g. the date part of a "yyyy-MM-dd HH:mm:ss" value;
        // shorter strings throw StringIndexOutOfBoundsException.
        myViewHolder.tv3.setText(listData.get(position).getCreate_time().substring(0,10));
    }

    private void setPicParams(View view, boolean setMargin) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (setMargin)
            ((LinearLayout.LayoutParams) params).rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        view.setLayoutParams(params);
    }

    /**
     * The three text views are looked up once when the holder is created, so binding only sets
     * text.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv1, tv2, tv3;

        public MViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.item_tv1);
            tv2= (TextView) view.findViewById(R.id.item_tv2);
            tv3= (TextView) view.findViewById(R.id.item_tv3);
        }
    }



}
