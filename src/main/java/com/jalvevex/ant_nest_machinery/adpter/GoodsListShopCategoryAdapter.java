/*
 * Binds a list of goods category entries into RecyclerView rows, each showing an image, title,
 * price, rating and monthly sales, and opening the goods detail page when tapped. The list passed
 * to the constructor is held directly and changed in place by insert, remove, addAll, updata and
 * clearAll. Each of these follows its change with the matching RecyclerView notification.
 * getStepBean and getCurBean hand out that same list and its elements, so any change made through
 * them needs a notify call before it shows.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.HtmlGoodsDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;

import java.util.List;

/**
 * 首页新品adapter
 */
public class GoodsListShopCategoryAdapter extends RecyclerView.Adapter<GoodsListShopCategoryAdapter.MViewHolder> {
    /**
     * Backing list shared with the caller; getItemCount and getCount both read its size, so it
     * must be non-null once the adapter is attached.
     */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private Context mContext;
    private ItemMultClickListener mItemClickListener;
    private LayoutInflater layoutInflater;


    /**
     * Stores the list reference as given rather than copying it, so the caller and the adapter see
     * the same contents.
     */
    public GoodsListShopCategoryAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> listData) {
        this.mContext = context;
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
    public void insert(GoodsCategoryBean.DataEntity.DatasEntity addListData, int pos) {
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
        if (listData.size() == 0) {
            clearAll();
        }
        notifyDataSetChanged();
    }


    public Object getItem(int position) {
        return listData.get(position);
    }


    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }


    public int getCount() {
        return listData.size();
    }

    /**
     * 清空
     */
    public void clearAll() {
        // The size is read before clear() so the removal notice gets the real count; e.g. 5 items
        // are announced as removed from position 0 with a count of 5.
        int clearSize = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, clearSize);//刷新被删除了的item
    }

    /**
     * 更新
     *
     * @param pos
     */
    public void updata(GoodsCategoryBean.DataEntity.DatasEntity updataData, int pos) {
        listData.set(pos, updataData);
        notifyItemChanged(pos);//刷新被修改了的item
    }

    /**
     * Behaves exactly like updata; the third argument is not read.
     */
    public void updataPic(GoodsCategoryBean.DataEntity.DatasEntity updataData, int pos, Boolean isalbum) {
        listData.set(pos, updataData);
        notifyItemChanged(pos);//刷新被修改了的item
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GoodsCategoryBean.DataEntity.DatasEntity> getStepBean() {
        return listData;
    }

    public GoodsCategoryBean.DataEntity.DatasEntity getCurBean(int pos) {
        return listData.get(pos);
    }


    @Override
    public GoodsListShopCategoryAdapter.MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and the RecyclerView attaches the view itself.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_new_product, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder myViewHolder, final int position) {
        // A null or empty URL becomes "", which makes ImageLoader show the empty-URI placeholder.
        String picImgUrl = listData.get(position).getImg();
        if (TextUtils.isEmpty(picImgUrl))
            picImgUrl = "";
        // The same placeholder covers loading, empty URI and failure. RoundedBitmapDisplayer(0)
        // draws with a corner radius of 0. The options are rebuilt on every bind.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null) // resource or drawable
                .showImageForEmptyUri(R.drawable.icon_defualt_null) // resource or drawable
                .showImageOnFail(R.drawable.icon_defualt_null) // resource or
                // drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
        ImageLoader.getInstance().displayImage(picImgUrl, myViewHolder.product_img, options);
        myViewHolder.product_info_tv.setText(listData.get(position).getTitle());
        myViewHolder.product_price_tv.setText(listData.get(position).getPrice() + "");
        // The mark is turned into text and parsed back, so it must read as a number; e.g. 4.5
        // gives four and a half stars and the label "4.5", while non-numeric text throws
        // NumberFormatException.
        myViewHolder.item_ratingbar.setRating(Float.parseFloat(listData.get(position).getMark() + ""));
        myViewHolder.item_ratingbar_tv.setText(listData.get(position).getMark() + "");
        // Monthly sales get the "人付款" suffix, so 120 shows as "120人付款".
        myViewHolder.item_sale_tv.setText(listData.get(position).getMonthly_sales() + "人付款");

        // The whole row opens HtmlGoodsDetailActivity, passing the entry id as a string under
        // Constant.CONFIG_INTENT_ID; the position is captured at bind time.
        myViewHolder.item_bill_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HtmlGoodsDetailActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });


    }

    private void setPicParams(View view, boolean setMargin) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (setMargin)
            ((LinearLayout.LayoutParams) params).rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        view.setLayoutParams(params);
    }

    /**
     * Looks up each child view once per created holder, so binding only sets values.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView product_info_tv, product_price_tv, item_ratingbar_tv, item_sale_tv;
        public ImageView product_img;
        public RatingBar item_ratingbar;
        public LinearLayout item_bill_rl;

        public MViewHolder(View view) {
            super(view);
            product_img = (ImageView) view.findViewById(R.id.product_img);
            product_info_tv = (TextView) view.findViewById(R.id.product_info_tv);
            product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);

            item_ratingbar = (RatingBar) view.findViewById(R.id.item_ratingbar);
            item_ratingbar_tv = (TextView) view.findViewById(R.id.item_ratingbar_tv);
            item_sale_tv = (TextView) view.findViewById(R.id.item_sale_tv);
            item_bill_rl = (LinearLayout) view.findViewById(R.id.item_bill_rl);
            // The row's layout also holds IndexGoodsGvAdapter's cell, whose image, title and status stay empty here.
            for (int other : new int[]{R.id.item_favorite_iv, R.id.item_favorite_title_iv, R.id.item_status_tv}) {
                view.findViewById(other).setVisibility(View.GONE);
            }
        }
    }
}
