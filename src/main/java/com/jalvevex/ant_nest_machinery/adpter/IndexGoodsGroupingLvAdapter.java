/*
 * Shows goods in groups: each IndexGroupBean becomes an item_index_goods_grouping row with an
 * image, a title and an inner ListView. goodsBeanList holds one List<IndexGoodsBean> for each
 * group at the same index. getView builds a fresh IndexGoodsGvAdapter over the goods list at its
 * position and attaches it to the row's inner list. addAll and clearAll change both lists together
 * so their indexes stay paired.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsBean;
import com.jalvevex.ant_nest_machinery.bean.IndexGroupBean;

import java.util.List;

public class IndexGoodsGroupingLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<IndexGroupBean> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    /**
     * Indexed in step with listData; getCount reads only listData, so this list must be at least
     * as long. For example, 3 groups with 2 goods lists make getView(2) throw
     * IndexOutOfBoundsException.
     */
    private List<List<IndexGoodsBean>> goodsBeanList;

    public class ViewHolder {
        public ListView item_goods_grouping_gv;
        public ImageView item_goods_grouping_img;
        public TextView item_goods_grouping_tv;
    }

    public IndexGoodsGroupingLvAdapter(Context context, List<IndexGroupBean> listData, List<List<IndexGoodsBean>> goodsBeanList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.goodsBeanList = goodsBeanList;
    }

    /**
     * Appending to both lists keeps them paired only if the two arguments have the same length.
     */
    public void addAll(List<IndexGroupBean> list, List<List<IndexGoodsBean>> goodsBeanList) {
        this.listData.addAll(list);
        this.goodsBeanList.addAll(goodsBeanList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Both lists are cleared together so that later appends start from index 0 in each.
     */
    public void clearAll() {
        this.listData.clear();
        this.goodsBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * The row count comes from the group list alone; a null list means no rows.
     */
    public int getCount() {
        return this.listData != null ? this.listData.size() : 0;
    }

    public Object getItem(int position) {
        return this.listData.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View mView, ViewGroup parent) {
        ViewHolder holder;
        // A new child adapter is made on every bind, so a recycled row never keeps another group's
        // goods; the child wraps the sub-list itself, not a copy.
        IndexGoodsGvAdapter adapter = new IndexGoodsGvAdapter(this.mContext, this.goodsBeanList.get(position));
        if (mView == null) {
            holder = new ViewHolder();
            mView = this.layoutInflater.inflate(R.layout.item_index_goods_grouping, null);
            holder.item_goods_grouping_tv = (TextView) mView.findViewById(R.id.item_goods_grouping_tv);
            holder.item_goods_grouping_img = (ImageView) mView.findViewById(R.id.item_goods_grouping_img);
            holder.item_goods_grouping_gv = (ListView) mView.findViewById(R.id.item_goods_grouping_gv);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        // An empty or null URL becomes "", so the empty-URI placeholder is shown.
        String url = this.listData.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.item_goods_grouping_img, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build());
        holder.item_goods_grouping_tv.setText(this.listData.get(position).getGroup_title());
        // Attaching the adapter here, after the holder is resolved, replaces whatever adapter a
        // recycled row's inner list had.
        holder.item_goods_grouping_gv.setAdapter(adapter);
        return mView;
    }
}
