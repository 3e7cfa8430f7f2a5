/*
 * Base for list adapters that keep their rows in one shared list: refresh replaces the contents
 * and addData appends to them, and each then calls notifyDataSetChanged so the attached list
 * redraws. Subclasses supply getView and read rows through getItem, and their row click handlers
 * invoke the two public listeners that callers set.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRefreshAdapter<T> extends BaseAdapter implements IRefreshAdapter<T> {
    List<T> dataSource = new ArrayList<>();
    public OnCall call;
    public OnImgReview onImgReview;

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public T getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public void refresh(List<T> news) {
        // Clearing first means that refreshing with an empty list leaves the adapter with no rows.
        dataSource.clear();
        dataSource.addAll(news);
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<T> news) {
        dataSource.addAll(news);
        notifyDataSetChanged();
    }

    public void setCall(OnCall call) {
        this.call = call;
    }
    public void setOnImgReview(OnImgReview onImgReview) {
        this.onImgReview = onImgReview;
    }

    public interface OnCall{
      public  void call(String phone);
    }

    public interface OnImgReview{

      public  void call(String userId);
    }

}
