/*
 * Lists goods reviews in a ListView, each row showing a masked nickname, the review text and a
 * strip of image thumbnails. The list from the constructor is held directly; addAll appends to it
 * and clearAll empties it, and both then refresh the list. getView splits a review's images string
 * into URLs and loads each one with Glide into an inflated thumbnail that setPicParams spaces out.
 * Tapping a thumbnail opens PhotoPagerActivity at that thumbnail's index.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemClickListener;
import com.jalvevex.ant_nest_machinery.bean.GoodsReviewBean;
import com.jalvevex.ant_nest_machinery.selfview.photepicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsReviewAdapter extends BaseAdapter {
    private List<GoodsReviewBean.DataEntity.DatasEntity> listData;
    private Context mContext;
    private ItemClickListener mItemClickListener;
    LayoutInflater layoutInflater;
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public GoodsReviewAdapter(Context mContext, List<GoodsReviewBean.DataEntity.DatasEntity> listData) {
        layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        // The list is kept by reference, so addAll and clearAll change the caller's list too.
        this.listData = listData;

    }

    public void addAll(List<GoodsReviewBean.DataEntity.DatasEntity> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder finalHolder;
        // Children are looked up only when a new row is inflated; recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            finalHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods_review_lv, null);
            finalHolder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            finalHolder.item_content_tv = (TextView) convertView.findViewById(R.id.item_content_tv);
            finalHolder.item_container_rl = (RelativeLayout) convertView.findViewById(R.id.item_container_rl);
            finalHolder.item_container_linear = (LinearLayout) convertView.findViewById(R.id.item_container_linear);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }
        // Keeps only the first and last characters, so "abcde" shows as "a**e"; names shorter than
        // 3 characters show the fixed "匿名" text instead.
        String nickName= listData.get(position).getNickname();
        if (nickName.length() >= 3) {
            finalHolder.item_name_tv.setText(nickName.charAt(0) + "**" + nickName.charAt(nickName.length() - 1));
        } else {
            finalHolder.item_name_tv.setText("匿名");
        }
        finalHolder.item_content_tv.setText(listData.get(position).getContent());
        // Removing "[]" before the emptiness check means both "" and "[]" hide the thumbnail
        // strip.
        if (TextUtils.isEmpty(listData.get(position).getImages().replace("[]", ""))) {
            finalHolder.item_container_rl.setVisibility(View.GONE);
        } else {
            finalHolder.item_container_rl.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous review's thumbnails, so the strip is emptied
            // before it is refilled.
            finalHolder.item_container_linear.removeAllViews();
            String strPhoto = listData.get(position).getImages();
            // URLs are separated by single spaces, so "a.jpg b.jpg" gives two thumbnails with
            // indexes 0 and 1.
            String[] head_photos = strPhoto.split(" ");
            final ArrayList<String> picList = new ArrayList<String>();
            Collections.addAll(picList, head_photos);
            int i = 0;
            for (String imgUrl : picList) {
                View v_photo = View.inflate(mContext, R.layout.layout_imageview_review, null);
                final ImageView photeIv = (ImageView) v_photo.findViewById(R.id.phote_Iv);
                Glide.with(mContext)
                        .load(imgUrl)
                        .thumbnail(0.3f)
                        .placeholder(R.drawable.def_photo)
                        .error(R.drawable.def_photo)
                        .into(photeIv);
                // A final copy of the loop counter for the click handler, since i keeps changing
                // as the loop runs.
                final int finalI = i;
                photeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the pager at the tapped thumbnail with the full URL list, with
                        // editing turned off.
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putExtra("photos", picList);
                        intent.putExtra("editable", false);//点按钮能看大图
                        mContext.startActivity(intent);
                    }
                });
                setPicParams(v_photo, true);
                finalHolder.item_container_linear.addView(v_photo);
                i++;
            }

        }
        return convertView;
    }

    /**
     * Gives a thumbnail wrap_content size and, when setMargin is true, a right margin of
     * horizontal_spacing cut to whole pixels; getView always passes true.
     */
    private void setPicParams(View view, boolean setMargin) {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (setMargin)
            ((LinearLayout.LayoutParams) params).rightMargin = (int) mContext.getResources().getDimension(R.dimen.horizontal_spacing);
        view.setLayoutParams(params);
    }

    public class ViewHolder {
        public TextView item_name_tv, item_content_tv;
        public RelativeLayout item_container_rl;
        public LinearLayout item_container_linear;
    }

}
