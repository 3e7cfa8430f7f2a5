/*
 * Shows one ordered goods entry as a single ListView row, with an optional review bar whose
 * buttons report clicks to an ItemMultClickListener. The adapter holds one GoodsInfoBean rather
 * than a list, so getCount is 1 when it is set and 0 when it is null. addAll replaces the entry,
 * clearAll sets it to null, and both then refresh the list. getView reuses row views through a
 * ViewHolder kept in the view's tag, fills in the image and text, and derives the review label
 * from the order type and the matching review status.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.OrderPushDetailBean2;

public class GoodsPushItemLvAdapter2 extends BaseAdapter {
    private ItemMultClickListener mItemClickListener;
    /**
     * The single entry shown; null means the list has no rows.
     */
    private OrderPushDetailBean2.DataBean.GoodsInfoBean listData;
    private Context mContext;
    /**
     * Decides whether the bottom review bar is visible; it is set only through the constructor.
     */
    private Boolean isShowEvaluate = false;
    private int mEvaluate_flag = 0;
    private LayoutInflater layoutInflater;
    /**
     * "1" selects the user review status; any other value, including null, selects the seller
     * review status.
     */
    private String mOrderType; //1:用户订单  2:商家订单

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Replaces the current entry instead of appending to it, since only one entry is held.
     */
    public void addAll(OrderPushDetailBean2.DataBean.GoodsInfoBean list) {
        listData = list;
        notifyDataSetChanged();
    }

    public GoodsPushItemLvAdapter2(Context context, OrderPushDetailBean2.DataBean.GoodsInfoBean listData, int mEvaluate_flag, Boolean isShowEvaluate, String mOrderType) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        this.mEvaluate_flag = mEvaluate_flag;
        this.isShowEvaluate = isShowEvaluate;
        this.mOrderType = mOrderType;

    }

    public void setItemClickListener(ItemMultClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * 清空
     */
    public void clearAll() {
        listData = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Because the count is at most 1, getView is only asked for position 0.
        return listData != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder finalHolder;
        // A new view is inflated and its children looked up once, with the holder then stored in
        // the tag; a recycled view reuses the holder from its tag.
        if (convertView == null) {
            finalHolder = new ViewHolder();
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the ListView.
            convertView = layoutInflater.inflate(R.layout.item_push_goods_lv2, null);
            finalHolder.item_pic_iv = (ImageView) convertView.findViewById(R.id.item_date_ll);
            finalHolder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            finalHolder.item_descrip_tv = (TextView) convertView.findViewById(R.id.item_descrip_tv);
            finalHolder.item_ratingbar = (RatingBar) convertView.findViewById(R.id.item_ratingbar);
            finalHolder.item_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_ratingbar_tv);
            finalHolder.item_lable_tv = (TextView) convertView.findViewById(R.id.item_lable_tv);
            finalHolder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            finalHolder.item_overdue_tv = (TextView) convertView.findViewById(R.id.item_overdue_tv);
            finalHolder.item_sum_tv = (TextView) convertView.findViewById(R.id.item_sum_tv);
            finalHolder.item_speces_tv = (TextView) convertView.findViewById(R.id.item_speces_tv);
            finalHolder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);

            finalHolder.order_comment_tv = (TextView) convertView.findViewById(R.id.order_comment_tv);
            finalHolder.order_sale_apply_tv = (TextView) convertView.findViewById(R.id.order_sale_apply_tv);
            finalHolder.order_bottom_rl = (RelativeLayout) convertView.findViewById(R.id.order_bottom_rl);
            finalHolder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            finalHolder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);
            finalHolder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);

            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL is mapped to "" so the empty-URI placeholder appears.
        String picImgUrl = listData.getImg();
        if (TextUtils.isEmpty(picImgUrl))
            picImgUrl = "";
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null) // resource
                                                                  // or
                                                                  // drawable
                .showImageForEmptyUri(R.drawable.icon_defualt_null) // resource
                                                                    // or
                                                                    // drawable
                .showImageOnFail(R.drawable.icon_defualt_null) // resource or
                                                               // drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(picImgUrl, finalHolder.item_pic_iv, options);
        finalHolder.item_goods_name_tv.setText(listData.getTitle());
        finalHolder.item_goods_descrip_tv.setText(listData.getTitle1());
        finalHolder.item_goods_overdue_tv.setText(listData.getTitle2());
        finalHolder.item_goods_attr_tv.setText(listData.getDes());

        // The bar is shown or hidden on every bind, because a recycled view may carry the state of
        // its last use.
        if (isShowEvaluate) {
            finalHolder.order_bottom_rl.setVisibility(View.VISIBLE);
            // Example: order type "1" with a user status of "待评价" gives "去评价" on the main_bg
            // color; any other status, including null, gives "已评价" on gray.
            String reviewStatus = "1".equals(mOrderType) ? listData.getUser_review_status() : listData.getSeller_review_status();
            String strStatus = "待评价".equals(reviewStatus) ? "去评价" : "已评价";
            finalHolder.order_comment_tv.setText(strStatus);
            if ("去评价".equals(strStatus)) {
                finalHolder.order_comment_tv.setBackgroundColor(mContext.getResources().getColor(R.color.main_bg));
            } else {
                finalHolder.order_comment_tv.setBackgroundColor(mContext.getResources().getColor(R.color.text_font_gray));
            }
        } else {
            finalHolder.order_bottom_rl.setVisibility(View.GONE);
        }

        // Reports sub-view id 0 whatever the review state; nothing happens when no listener is
        // set. Both listeners are reassigned on every bind so a recycled view acts on the current
        // data.
        finalHolder.order_sale_apply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });
        // The label is read back from the view, so only the "去评价" state reports sub-view id 1, and
        // the button of an already reviewed entry does nothing.
        finalHolder.order_comment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mItemClickListener) {
                    if (finalHolder.order_comment_tv.getText().toString().equals("去评价")) {
                        mItemClickListener.onItemSubViewClick(1, position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Plain holder kept in the row's tag, which avoids repeating findViewById on each getView.
     */
    public class ViewHolder {
        public TextView item_name_tv, item_descrip_tv, item_overdue_tv, item_sum_tv, item_price_tv, order_sale_apply_tv, order_comment_tv;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public TextView item_goods_overdue_tv;
        public TextView item_goods_attr_tv;
        public ImageView item_pic_iv;
        public RatingBar item_ratingbar;
        public TextView item_ratingbar_tv, item_lable_tv, item_speces_tv;
        public RelativeLayout order_bottom_rl;

    }

}
