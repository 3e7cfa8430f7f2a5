/*
 * Turns a list of second-hand machine records (EsjListBean) into rows built from
 * item_index_new_ershouji_product. Each row shows an image, title, price, year and hour counts,
 * address, and two tags whose visibility depends on "是" flags. The list is kept by reference from
 * the constructor; addAll and clearAll change it in place and call notifyDataSetChanged, so the
 * hosting view asks getCount and getView again. In getView, tapping the image opens
 * MyReceiveReviewListActivity with the record's user id. Tapping the row hands control to a
 * SkipOnclick aimed at DetailErShoujiActivity, carrying the record's id as "goods_id".
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.List;

public class IndexGoodsErShouJiGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The same list object the caller passed in, not a copy, so addAll and clearAll also change
     * the caller's list.
     */
    private List<IndexShopListCategoryBean.DataBean.EsjListBean> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public IndexGoodsErShouJiGvAdapter(Context context, List<IndexShopListCategoryBean.DataBean.EsjListBean> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appends to the stored list, so the constructor must have been given a non-null, mutable
     * list; the notify call makes the view rebind with the new count.
     */
    public void addAll(List<IndexShopListCategoryBean.DataBean.EsjListBean> list) {
        this.listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives zero rows, so the adapter can be built before data arrives without
        // getView being called.
        return this.listData != null ? this.listData.size() : 0;
    }

    public Object getItem(int position) {
        return this.listData.get(position);
    }

    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Reuses a recycled row when one is given and rebinds every field, because a recycled row
     * still shows the previous record's values and listeners.
     */
    public View getView(final int position, View mView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up with findViewById only when a row is first inflated; the holder
        // stored in the tag saves those lookups on later binds.
        if (mView == null) {
            holder = new ViewHolder();
            mView = this.layoutInflater.inflate(R.layout.item_index_new_ershouji_product, null);
            holder.item_favorite_iv = (ImageView) mView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) mView.findViewById(R.id.item_favorite_title_iv);
            holder.item_goods_nickname_tv = (TextView) mView.findViewById(R.id.item_goods_nickname_tv);
            holder.item_favorite_distance_tv = (TextView) mView.findViewById(R.id.item_favorite_distance_tv);
            holder.item_favorite_status_iv = (TextView) mView.findViewById(R.id.item_status_tv);
            holder.total_price = (TextView) mView.findViewById(R.id.total_price);
            holder.tag_bz = (TextView) mView.findViewById(R.id.tag_bz);
            holder.tag_gjtj = (TextView) mView.findViewById(R.id.tag_gjtj);
            holder.year = (TextView) mView.findViewById(R.id.year);
            holder.hour = (TextView) mView.findViewById(R.id.hour);
            holder.city = (TextView) mView.findViewById(R.id.city);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        // A null or empty image URL becomes "", which ImageLoader treats as an empty URI and
        // answers with the icon_defualt_null placeholder set by showImageForEmptyUri.
        String url = this.listData.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // resetViewBeforeLoading clears a recycled ImageView before the new load, so an old bitmap
        // does not show while the new one loads; a RoundedBitmapDisplayer radius of 0 draws square
        // corners.
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build());
        holder.item_favorite_title_iv.setText(this.listData.get(position).getTitle());
        holder.total_price.setText(this.listData.get(position).getPrice());
        // Prefixing "" turns the value into a String whatever its type; for example a year of 3
        // shows "3年" and an hour count of 1200 shows "1200小时".
        holder.year.setText("" + this.listData.get(position).getYear() + "年");
        holder.hour.setText("" + this.listData.get(position).getHour() + "小时");
        holder.city.setText(this.listData.get(position).getAddress());
        // Only an exact "是" shows the tag; null or any other value hides it. Both branches set
        // visibility so a recycled row never keeps a tag from an earlier record.
        if ("是".equals(this.listData.get(position).getBaozhen())) {
            holder.tag_bz.setVisibility(View.VISIBLE);
        } else {
            holder.tag_bz.setVisibility(View.GONE);
        }
        if ("是".equals(this.listData.get(position).getTuijian())) {
            holder.tag_gjtj.setVisibility(View.VISIBLE);
        } else {
            holder.tag_gjtj.setVisibility(View.GONE);
        }
        // The listener is attached again on every bind so it captures this call's position, which
        // is why the parameter is final.
        holder.item_favorite_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(IndexGoodsErShouJiGvAdapter.this.mContext, MyReceiveReviewListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, IndexGoodsErShouJiGvAdapter.this.listData.get(position).getUser_id());
                IndexGoodsErShouJiGvAdapter.this.mContext.startActivity(intent);
            }
        });
        // The click replaces the row's own listener with a SkipOnclick for DetailErShoujiActivity and runs it.
        // Each getView installs this anonymous listener again, so recycling resets it.
        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SkipOnclick onclick = new SkipOnclick(DetailErShoujiActivity.class);
                Bundle bundle = new Bundle();
                // The id is joined to "" and stored as a String under "goods_id".
                bundle.putString("goods_id", "" + IndexGoodsErShouJiGvAdapter.this.listData.get(position).getId());
                onclick.setBundle(bundle);
                v.setOnClickListener(onclick);
                onclick.onClick(v);
            }
        });
        return mView;
    }

    /**
     * Caches the views found in one inflated row; the holder lives in the row's tag and stays with
     * the row through recycling.
     */
    public class ViewHolder {
        private TextView city;
        private TextView hour;
        public TextView item_favorite_distance_tv;
        public TextView item_favorite_integral_iv;
        public ImageView item_favorite_iv;
        public TextView item_favorite_mark_tv;
        public TextView item_favorite_status_iv;
        public TextView item_favorite_title_iv;
        public TextView item_goods_nickname_tv;
        public TextView tag_bz;
        public TextView tag_gjtj;
        public TextView total_price;
        private TextView year;
    }
}
