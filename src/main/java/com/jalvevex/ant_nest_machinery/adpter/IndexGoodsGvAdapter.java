/*
 * Backs the inner goods list of each grouped row: each IndexGoodsBean becomes an
 * item_index_new_product row showing an image, a title and the bean's type. The list is kept by
 * reference from the constructor; addAll and clearAll change it in place and call
 * notifyDataSetChanged, so the view asks for rows again.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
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
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsBean;

import java.util.List;

public class IndexGoodsGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The same list object the caller passed in; IndexGoodsGroupingLvAdapter passes one entry of
     * its goodsBeanList, so changes here show up in that outer list too.
     */
    private List<IndexGoodsBean> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public IndexGoodsGvAdapter(Context context, List<IndexGoodsBean> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * Appends to the stored list, so it must be non-null and mutable.
     */
    public void addAll(List<IndexGoodsBean> list) {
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

    /**
     * A null list gives zero rows instead of throwing.
     */
    public int getCount() {
        return this.listData != null ? this.listData.size() : 0;
    }

    public Object getItem(int position) {
        return this.listData.get(position);
    }

    /**
     * Every position reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Only the image, title and status text are written on each bind; the other views in the
     * holder are looked up but never set here, so they show what the layout defines.
     */
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated and its views found only once per new row; later binds reuse the
        // holder from the tag.
        if (mView == null) {
            holder = new ViewHolder();
            mView = this.layoutInflater.inflate(R.layout.item_index_new_product, null);
            holder.item_favorite_iv = (ImageView) mView.findViewById(R.id.item_favorite_iv);
            holder.item_favorite_title_iv = (TextView) mView.findViewById(R.id.item_favorite_title_iv);
            holder.item_goods_nickname_tv = (TextView) mView.findViewById(R.id.item_goods_nickname_tv);
            holder.item_favorite_distance_tv = (TextView) mView.findViewById(R.id.item_favorite_distance_tv);
            // The holder field item_favorite_status_iv is bound to R.id.item_status_tv and later
            // receives the bean's type.
            holder.item_favorite_status_iv = (TextView) mView.findViewById(R.id.item_status_tv);
            holder.tv1 = (TextView) mView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) mView.findViewById(R.id.tv2);
            holder.price_tv1 = (TextView) mView.findViewById(R.id.price_tv1);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        // A null or empty URL becomes "", which ImageLoader answers with the empty-URI
        // placeholder.
        String url = this.listData.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // Clears a recycled ImageView before loading so the previous item's bitmap is not shown;
        // radius 0 keeps square corners.
        ImageLoader.getInstance().displayImage(url, holder.item_favorite_iv, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build());
        holder.item_favorite_title_iv.setText(this.listData.get(position).getTitle());
        holder.item_favorite_status_iv.setText(this.listData.get(position).getType());
        return mView;
    }

    /**
     * Caches one row's views so recycled rows skip findViewById; it is stored in and read from the
     * row's tag.
     */
    public class ViewHolder {
        public TextView item_favorite_distance_tv;
        public TextView item_favorite_integral_iv;
        public ImageView item_favorite_iv;
        public TextView item_favorite_mark_tv;
        public TextView item_favorite_status_iv;
        public TextView item_favorite_title_iv;
        public TextView item_goods_nickname_tv;
        public TextView price_tv1;
        public TextView tv1;
        public TextView tv2;
    }
}
