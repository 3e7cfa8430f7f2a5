/*
 * Shows the single goods entry of one published order as a one-row list; OrderMyPushLvAdapter uses
 * it as the nested list in each of its rows. The constructor takes the goods entry, the order id
 * and a review flag. getView fills the title, descriptions, attributes and count. A tap on the row
 * opens PushOrderDetailActivity for that order id, with the evaluate flag chosen by the review
 * flag. getCount is 1 when a goods entry is present and 0 when it is null, so a null entry leaves
 * the nested list empty.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.PushOrderDetailActivity;
import com.jalvevex.ant_nest_machinery.bean.OrderMyPushSingleBean;

/**
 * 我发布的订单中商品子条目的适配器
 */
public class OrderMyPushSingleLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * A single goods entry, not a list; getItem returns it whatever the position.
     */
    private OrderMyPushSingleBean.DataBean.DatasBean.GoodsInfoBean listData;

    private ItemMultClickListener mItemClickListener;
    private int curposition = 0;
    /**
     * Sent to the detail screen as a string, so an id of 42 becomes "42".
     */
    private int orderId = 0;

    /**
     * Set by the parent adapter to true only for completed orders whose seller review is still
     * 待评价. It picks the evaluate flag sent on tap.
     */
    boolean isReview;

    public OrderMyPushSingleLvAdapter(Context mContext, OrderMyPushSingleBean.DataBean.DatasBean.GoodsInfoBean listData, int orderId, boolean review) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.orderId = orderId;
        this.listData = listData;
        isReview = review;
    }

    @Override
    public int getCount() {
        return listData != null ? 1 : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The goods image is requested only when a view is first inflated. A recycled view keeps
        // the image it already shows, while the text fields below are refreshed on every call.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_my_push_goods_lv, null);
            viewHolder.item_goods_pic_iv = (ImageView) view.findViewById(R.id.item_goods_pic_iv);
            viewHolder.item_delete_linear = (LinearLayout) view.findViewById(R.id.item_delete_linear);
            viewHolder.item_showinfo_linear = (LinearLayout) view.findViewById(R.id.item_showinfo_linear);
            viewHolder.item_goods_name_tv = (TextView) view.findViewById(R.id.item_goods_name_tv);
            viewHolder.item_goods_descrip_tv = (TextView) view.findViewById(R.id.item_goods_descrip_tv);
            viewHolder.item_goods_ratingbar = (RatingBar) view.findViewById(R.id.item_goods_ratingbar);
            viewHolder.item_goods_ratingbar_tv = (TextView) view.findViewById(R.id.item_goods_ratingbar_tv);
            viewHolder.item_goods_lable_tv = (TextView) view.findViewById(R.id.item_goods_lable_tv);
            viewHolder.item_goods_price_tv = (TextView) view.findViewById(R.id.item_goods_price_tv);
            viewHolder.item_goods_overdue_tv = (TextView) view.findViewById(R.id.item_goods_overdue_tv);
            viewHolder.item_goods_number_tv = (TextView) view.findViewById(R.id.item_goods_number_tv);
            viewHolder.item_goods_attr_tv = (TextView) view.findViewById(R.id.item_goods_attr_tv);
            viewHolder.cv_countdownView = (CountdownView) view.findViewById(R.id.cv_countdownView);
            viewHolder.item_goods_sub_rl = (RelativeLayout) view.findViewById(R.id.item_goods_sub_rl);
            viewHolder.item_goods_sum_tv = (TextView) view.findViewById(R.id.item_goods_sum_tv);
            viewHolder.item_goods_add_rl = (RelativeLayout) view.findViewById(R.id.item_goods_add_rl);
            viewHolder.item_delete_confirm_linear = (LinearLayout) view.findViewById(R.id.item_delete_confirm_linear);
            viewHolder.item_countdown_ll = (LinearLayout) view.findViewById(R.id.item_countdown_ll);
            view.setTag(viewHolder);
            // A null or empty image url becomes "", so the loader shows the icon_defualt_null
            // drawable set for empty URIs instead of loading anything.
            String url = listData.getImg();
            if (TextUtils.isEmpty(url))
                url = "";
            // Images are cached in memory and on disc. resetViewBeforeLoading clears the previous
            // bitmap first, and RoundedBitmapDisplayer(0) uses a corner radius of 0, giving square
            // corners.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_defualt_null)
                    .showImageForEmptyUri(R.drawable.icon_defualt_null)
                    .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                    .cacheOnDisc(true).resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(0)).build();
            ImageLoader.getInstance().displayImage(url, viewHolder.item_goods_pic_iv, options);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // These three calls run on every bind, so a reused view always starts the same way. The
        // countdown is hidden but still takes its space, the delete area is removed from the
        // layout, and the info area is shown.
        viewHolder.item_countdown_ll.setVisibility(View.INVISIBLE);
        viewHolder.item_delete_linear.setVisibility(View.GONE);
        viewHolder.item_showinfo_linear.setVisibility(View.VISIBLE);

        //商品标题
        viewHolder.item_goods_name_tv.setText(listData.getTitle());
        //商品描述内容
        viewHolder.item_goods_descrip_tv.setText(listData.getTitle1());
        // The overdue field shows getTitle2 text as it is, with no time handling.
        viewHolder.item_goods_overdue_tv.setText(listData.getTitle2());

        // Attribute text comes straight from getDes.
        viewHolder.item_goods_attr_tv.setText(listData.getDes());
        //数量
        viewHolder.item_goods_number_tv.setText("x" + listData.getCount());

        //设置子条目监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same order code and order type "0". Only the evaluate
                // flag differs: 1 in review mode, 0 otherwise.
                if (isReview) {
                    Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Caches the goods row's child views so a recycled view skips findViewById.
     */
    public class ViewHolder {
        public LinearLayout item_delete_linear, item_showinfo_linear;
        public ImageView item_goods_pic_iv;
        public TextView item_goods_ratingbar_tv, item_goods_lable_tv, item_goods_overdue_tv;
        public RatingBar item_goods_ratingbar;
        public TextView item_goods_number_tv;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public TextView item_goods_attr_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_sub_rl;
        public RelativeLayout item_goods_add_rl;
        public LinearLayout item_delete_confirm_linear;
        public CountdownView cv_countdownView;
        public LinearLayout item_countdown_ll;
    }
}
