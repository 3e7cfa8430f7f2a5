/*
 * Binds each review entry to a RecyclerView row showing the entry's shop name (shortened when
 * long), avatar, star rating, text and a strip of photos. The list passed to the constructor is
 * kept and changed in place by insert, remove, addAll, clearAll and the two update methods, each
 * followed by the matching notify call so the RecyclerView redraws. A row tap goes to the
 * ItemMultClickListener with the bound position, and a photo tap opens PhotoPagerActivity on that
 * photo with all of the row's photos.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.OrderUserReviewListBean;
import com.jalvevex.ant_nest_machinery.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 展开物品去评论--评论成功后展开的商家以及评论内容以及图片
 */

public class OrderReviewsShopRvAdapter extends RecyclerView.Adapter<OrderReviewsShopRvAdapter.MViewHolder> {

    private Context mContext;
    /**
     * The caller's own list, not a copy, so changes made here or by the caller are seen by both;
     * getItemCount reads it without a null check.
     */
    private List<OrderUserReviewListBean.DataBean.DatasBean> listData;

    //控制添加
    private boolean isAdd = false;

    public OrderReviewsShopRvAdapter(Context context, List<OrderUserReviewListBean.DataBean.DatasBean> listData) {
        mContext = context;
        this.listData = listData;
    }

    /**
     * Must be set before any row is tapped, because the row click handler calls it without
     * checking for null.
     */
    private ItemMultClickListener mItemClickListener;

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // RecyclerView sizes itself from this method; getCount below is a separate helper that
        // returns 0 for a null list.
        return listData.size();
    }

    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    /**
     * 添加单个项
     *
     * @param curBean  item实体类
     * @param position 位置
     */
    public void insert(OrderUserReviewListBean.DataBean.DatasBean curBean, int position) {

        isAdd = true;

        // The bean goes in at position, where the notification says it went.
        listData.add(position, curBean);
        notifyItemInserted(position);
    }

    /**
     * 删除单个项
     *
     * @param position
     */
    public void remove(int position) {
        // Throws IndexOutOfBoundsException when position is outside the list; when the last entry
        // goes, clearAll notifies a range of size 0 and notifyDataSetChanged then redraws every
        // row.
        listData.remove(position);
        if(listData.size()==0){
            clearAll();
        }
        notifyDataSetChanged();
    }

    /**
     * 添加全部项
     */
    public void addAll(List<OrderUserReviewListBean.DataBean.DatasBean> listData) {
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    /**
     * 清空全部项
     */
    public void clearAll() {
        // The size is read before clearing because it is 0 afterwards; with 5 entries the
        // RecyclerView is told that positions 0 to 4 were removed.
        int size = listData.size();
        listData.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * 更新单个项
     *
     * @param curBean  item实体类
     * @param position 位置
     */
    public void updata(OrderUserReviewListBean.DataBean.DatasBean curBean, int position) {
        // Replaces the entry at an existing position only; it never grows the list.
        listData.set(position, curBean);
        notifyItemChanged(position);
    }

    /**
     * 更新当前position的item
     *
     * @param curBean
     */
    public void updataPic(OrderUserReviewListBean.DataBean.DatasBean curBean, int position, Boolean isLike) {
        listData.set(position, curBean);
        notifyItemChanged(position);
    }

    /**
     * 获得集合数据
     */
    public List<OrderUserReviewListBean.DataBean.DatasBean> getStepBean() {
        // Hands out the live list, so edits made through it need a notify call to show up.
        return listData;
    }

    /**
     * 获得当前bean
     */
    public OrderUserReviewListBean.DataBean.DatasBean getCurBean(int position) {
        return listData.get(position);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView adds the view itself
        // while the parent's layout params still apply.
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_review_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int position) {


        // A null name leaves the row's name empty.
        if (listData.get(position).getShopname() != null) {
            // Names of 11 or more characters show the first 3, then "**", then the last 4, e.g.
            // "abcdefghijk" becomes "abc**hijk"; shorter names are shown whole.
            if (listData.get(position).getShopname().length() >= 11) {
                String name = listData.get(position).getShopname().substring(0, 3) + "**" + listData.get(position).getShopname().substring(listData.get(position).getShopname().length() - 4, listData.get(position).getShopname().length());
                holder.item_name_tv.setText(name);
            } else {
                holder.item_name_tv.setText(listData.get(position).getShopname());
            }

        } else {
            holder.item_name_tv.setText("");
        }
        // Glide first shows a 30% size thumbnail, and shows def_photo both while loading and when
        // loading fails.
        Glide.with(mContext).load(listData.get(position).getAvatar())
                .thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(holder.item_favorite_iv);

        // The mark is turned into its string form and then parsed, so any value whose text is not
        // a number (a null mark becomes "null") throws NumberFormatException.
        holder.item_ratingbar_p.setRating(Float.parseFloat(listData.get(position).getMark()+""));
        // Appending "" makes a null content show as the text "null".
        holder.item_content_tv.setText(listData.get(position).getContent()+"");
        // The listener gets the position captured at bind time, not the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });


        //当没有照片时候隐藏
        if (listData.get(position).getImages() == null) {
            // Returning early leaves the name, rating, text and click handler already bound; only
            // the photo part is skipped.
            holder.item_container_rl.setVisibility(View.GONE);
            return;
        }
        // Removing "[]" makes an empty bracket pair count as no photos, e.g. "[]" becomes "" and
        // the strip is hidden.
        if (TextUtils.isEmpty(listData.get(position).getImages().replace("[]", ""))) {
            holder.item_container_rl.setVisibility(View.GONE);
        } else {
            holder.item_container_rl.setVisibility(View.VISIBLE);
            //避免重复加载view
            holder.item_container_linear.removeAllViews();
            // Each space-separated piece is taken as one photo URL, e.g. "a.jpg b.jpg" gives two
            // photos.
            String[] picUrlsOne = listData.get(position).getImages().split(" ");
            // A single list is shared by every photo listener of this row, so the pager always
            // gets the full set.
            final ArrayList<String> picList = new ArrayList<>();
            Collections.addAll(picList, picUrlsOne);
            int m = 0;
            for (String picUrl : picList) {
                View view = View.inflate(mContext, R.layout.layout_imageview_review, null);
                ImageView photoView = (ImageView) view.findViewById(R.id.phote_Iv);

                Glide.with(mContext).load(picUrl)
                        .thumbnail(0.3f).placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(photoView);

                // The copy is needed because the anonymous listener can only capture a final
                // value; tapping the third photo passes current_item 2.
                final int finalM = m;
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalM);
                        intent.putExtra("photos", picList);
                        intent.putExtra("editable", false);
                        mContext.startActivity(intent);
                    }
                });
                // Every photo gets a right margin, so the photos in the strip are spaced apart.
                setPicParams(view, true);
                holder.item_container_linear.addView(view);
                m++;
            }
        }
    }

    /**
     * Looks each child view up once per inflated row, so binding does not have to call
     * findViewById again.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        //评论
        public ImageView item_favorite_iv;
        public RatingBar item_ratingbar_p;
        public TextView item_name_tv;
        public TextView item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;

        public MViewHolder(final View view) {
            super(view);
            this.item_favorite_iv = (ImageView) view.findViewById(R.id.item_favorite_iv);
            this.item_ratingbar_p = (RatingBar) view.findViewById(R.id.item_ratingbar_p);
            this.item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            this.item_content_tv = (TextView) view.findViewById(R.id.item_content_tv);
            this.item_container_rl = (RelativeLayout) view.findViewById(R.id.item_container_rl);
            this.item_container_linear = (LinearLayout) view.findViewById(R.id.item_container_linear);
        }
    }

    /**
     * Uses wrap-content LinearLayout params; when the flag is set, the right margin is the
     * horizontal_spacing dimension in pixels, cut to an int.
     */
    private void setPicParams(View view, boolean isHaveRightPadding) {
        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (isHaveRightPadding) {
            picParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        }
        view.setLayoutParams(picParams);
    }
}
