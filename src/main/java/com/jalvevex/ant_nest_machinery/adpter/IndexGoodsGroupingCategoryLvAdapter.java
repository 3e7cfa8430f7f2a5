/*
 * Lays out the home page as sections: each IndexGroupBean becomes an item_index_goods_grouping row
 * with a header image, a title, an inner ListView and a time_purchase_ll strip. The group title
 * decides which sub-list of the shared DataBean fills the inner list. Each getView builds a fresh
 * child adapter of the matching kind, stores it in one of six fields, then attaches it in a second
 * title check. addAll extends the group list but replaces the DataBean. The strip is hidden at
 * position 0, and elsewhere a click opens an activity chosen by position.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.WashCarActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.IndexGroupBean;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.zactivity.ErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.QuanxinshebeiActivity;

import java.util.List;

public class IndexGoodsGroupingCategoryLvAdapter extends BaseAdapter {
    /**
     * These six fields hold only the most recently built child adapter of each kind; each getView
     * overwrites the matching one and reads it right away, so they carry no state from one row to
     * the next.
     */
    IndexGoodsErShouJiGvAdapter adapterErShouJi = null;
    IndexGoodsPeiJianGvAdapter adapterPeiJian = null;
    IndexGoodsQuanXinSheBeiGvAdapter adapterQuanXin = null;
    IndexGoodsCaiLiaoGvAdapter adapterCaiLiao;
    IndexGoodsDaiBanGvAdapter adapterDaiBan;
    IndexGoodsZuSheBeiGvAdapter adapterZu;
    /**
     * Holds one sub-list per category; getView calls a getter on it for every row, so it must be
     * non-null before the list is shown.
     */
    private IndexShopListCategoryBean.DataBean goodsBeanList;
    private LayoutInflater layoutInflater;
    private List<IndexGroupBean> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;

    public class ViewHolder {
        public ListView item_goods_grouping_gv;
        public ImageView item_goods_grouping_img;
        public TextView item_goods_grouping_tv;
        public LinearLayout time_purchase_ll;
    }

    public IndexGoodsGroupingCategoryLvAdapter(Context context, List<IndexGroupBean> listData, IndexShopListCategoryBean.DataBean goodsBeanList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.goodsBeanList = goodsBeanList;
    }

    /**
     * Group entries are appended, but the DataBean is replaced outright, so every section reads
     * its sub-list from the newest DataBean.
     */
    public void addAll(List<IndexGroupBean> list, IndexShopListCategoryBean.DataBean goodsBeanList) {
        this.listData.addAll(list);
        this.goodsBeanList = goodsBeanList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Clears only the groups; the DataBean stays until the next addAll replaces it.
     */
    public void clearAll() {
        this.listData.clear();
        notifyDataSetChanged();
    }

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
        // Titles are compared against literals with the literal on the left, so a null title does
        // not throw; it and any unmatched title fall through to the last branch and use getQxList.
        if ("附近求租".equals(this.listData.get(position).getGroup_title())) {
            this.adapterZu = new IndexGoodsZuSheBeiGvAdapter(this.mContext, this.goodsBeanList.getQzList());
        } else if ("附近代班".equals(this.listData.get(position).getGroup_title())) {
            this.adapterDaiBan = new IndexGoodsDaiBanGvAdapter(this.mContext, this.goodsBeanList.getDbList());
        } else if ("附近材料".equals(this.listData.get(position).getGroup_title())) {
            this.adapterCaiLiao = new IndexGoodsCaiLiaoGvAdapter(this.mContext, this.goodsBeanList.getClList());
        } else if ("精品二手机".equals(this.listData.get(position).getGroup_title())) {
            this.adapterErShouJi = new IndexGoodsErShouJiGvAdapter(this.mContext, this.goodsBeanList.getEsjList());
        } else if ("配件商城".equals(this.listData.get(position).getGroup_title())) {
            this.adapterPeiJian = new IndexGoodsPeiJianGvAdapter(this.mContext, this.goodsBeanList.getPjList());
        } else {
            this.adapterQuanXin = new IndexGoodsQuanXinSheBeiGvAdapter(this.mContext, this.goodsBeanList.getQxList());
        }
        // Inflates and caches the four row views only when no recycled row is supplied.
        if (mView == null) {
            holder = new ViewHolder();
            mView = this.layoutInflater.inflate(R.layout.item_index_goods_grouping, null);
            holder.item_goods_grouping_tv = (TextView) mView.findViewById(R.id.item_goods_grouping_tv);
            holder.item_goods_grouping_img = (ImageView) mView.findViewById(R.id.item_goods_grouping_img);
            holder.item_goods_grouping_gv = (ListView) mView.findViewById(R.id.item_goods_grouping_gv);
            holder.time_purchase_ll = (LinearLayout) mView.findViewById(R.id.time_purchase_ll);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        // An empty or null header URL becomes "", so ImageLoader shows the empty-URI placeholder
        // instead of a stale image.
        String url = this.listData.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageLoader.getInstance().displayImage(url, holder.item_goods_grouping_img, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build());
        holder.item_goods_grouping_tv.setText(this.listData.get(position).getGroup_title());
        // This chain must test the same titles in the same order as the first chain; otherwise a
        // row would attach a field built for an earlier row, or a field still null.
        if ("附近求租".equals(this.listData.get(position).getGroup_title())) {
            holder.item_goods_grouping_gv.setAdapter(this.adapterZu);
        } else if ("附近代班".equals(this.listData.get(position).getGroup_title())) {
            holder.item_goods_grouping_gv.setAdapter(this.adapterDaiBan);
        } else if ("附近材料".equals(this.listData.get(position).getGroup_title())) {
            holder.item_goods_grouping_gv.setAdapter(this.adapterCaiLiao);
        } else if ("精品二手机".equals(this.listData.get(position).getGroup_title())) {
            holder.item_goods_grouping_gv.setAdapter(this.adapterErShouJi);
        } else if ("配件商城".equals(this.listData.get(position).getGroup_title())) {
            holder.item_goods_grouping_gv.setAdapter(this.adapterPeiJian);
        } else {
            holder.item_goods_grouping_gv.setAdapter(this.adapterQuanXin);
        }
        // Visibility is set in both branches because a recycled row may come from position 0 with
        // the strip hidden, or the other way round.
        if (position == 0) {
            holder.time_purchase_ll.setVisibility(View.GONE);
        } else {
            holder.time_purchase_ll.setVisibility(View.VISIBLE);
        }
        // The target depends on position, not title: 0 and 1 open ErShoujiActivity, 2 opens
        // WashCarActivity with the group's goods_id and title as extras, 3 opens
        // QuanxinshebeiActivity, and higher positions do nothing. Reordering the groups therefore
        // changes where each strip leads.
        holder.time_purchase_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (position == 0) {
                    IndexGoodsGroupingCategoryLvAdapter.this.mContext.startActivity(new Intent(IndexGoodsGroupingCategoryLvAdapter.this.mContext, ErShoujiActivity.class));
                } else if (position == 1) {
                    IndexGoodsGroupingCategoryLvAdapter.this.mContext.startActivity(new Intent(IndexGoodsGroupingCategoryLvAdapter.this.mContext, ErShoujiActivity.class));
                } else if (position == 2) {
                    Intent intent = new Intent(IndexGoodsGroupingCategoryLvAdapter.this.mContext, WashCarActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, IndexGoodsGroupingCategoryLvAdapter.this.listData.get(position).getGoods_id());
                    intent.putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, IndexGoodsGroupingCategoryLvAdapter.this.listData.get(position).getGroup_title());
                    IndexGoodsGroupingCategoryLvAdapter.this.mContext.startActivity(intent);
                } else if (position == 3) {
                    IndexGoodsGroupingCategoryLvAdapter.this.mContext.startActivity(new Intent(IndexGoodsGroupingCategoryLvAdapter.this.mContext, QuanxinshebeiActivity.class));
                }
            }
        });
        return mView;
    }
}
