/*
 * Supplies a single-row list for one goods-info record, shown inside a row of the outer order
 * list. getView fills the row's text fields from the record and loads the record's picture through
 * the Universal Image Loader singleton. It also makes the whole row open PushOrderDetailActivity
 * for the stored order id. The activity receives an evaluate flag of 1 or 0, chosen by the
 * isReview constructor argument.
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
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveQuotedBean;

public class OrderReceiveSingleLvAdapter  extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Holds one record, not a list: getCount reports one row when it is non-null and none when it
     * is null.
     */
    private OrderReceiveQuotedBean.DataBean.DatasBean.GoodsInfoBean listData;
    private int curposition = 0;
    private ItemMultClickListener mItemClickListener;
    /**
     * Sent to the detail screen as a decimal string; for example, 42 becomes the extra "42".
     */
    private int orderId = 0;
    /**
     * Read only when the row is tapped, to pick the evaluate flag sent with the intent.
     */
    boolean isReview;
    public class ViewHolder {
        public   ImageView item_goods_pic_iv;
        public LinearLayout item_showinfo_linear,item_delete_linear;
        public   TextView item_goods_name_tv,item_goods_descrip_tv,item_goods_ratingbar_tv,item_goods_lable_tv,item_goods_price_tv;
        public TextView item_goods_overdue_tv,item_goods_number_tv,item_goods_attr_tv,item_goods_sum_tv;
        public RatingBar  item_goods_ratingbar;
        public RelativeLayout  item_goods_sub_rl,item_goods_add_rl;
        public LinearLayout item_delete_confirm_linear,item_countdown_ll;
        public CountdownView cv_countdownView;
    }

    public OrderReceiveSingleLvAdapter(Context context, OrderReceiveQuotedBean.DataBean.DatasBean.GoodsInfoBean listDatas,int orderId,boolean isReview) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.orderId = orderId;
        this.listData = listDatas;
        this.isReview = isReview;
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        return listData != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Every position maps to the same record, which matches the one-row count.
        return listData;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout parameters in the layout file are
            // not resolved against the hosting ListView.
            convertView = layoutInflater.inflate(R.layout.item_order_my_push_goods_lv, null);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
            holder.item_delete_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_linear);
            holder.item_showinfo_linear = (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar)convertView.findViewById(R.id.item_goods_ratingbar);
            holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);
            holder.item_goods_lable_tv = (TextView) convertView.findViewById(R.id.item_goods_lable_tv);
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);
            holder.item_goods_number_tv = (TextView)convertView.findViewById(R.id.item_goods_number_tv);
            holder.item_goods_attr_tv = (TextView) convertView.findViewById(R.id.item_goods_attr_tv);
            holder.cv_countdownView = (CountdownView)convertView.findViewById(R.id.cv_countdownView);
            holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView)convertView.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
            holder.item_delete_confirm_linear = (LinearLayout) convertView.findViewById(R.id.item_delete_confirm_linear);
            holder.item_countdown_ll = (LinearLayout) convertView.findViewById(R.id.item_countdown_ll);
            convertView.setTag(holder);

            // The picture is requested only when a row view is first inflated; a view handed back
            // for reuse keeps the image it already shows.
            String imgUrl = listData.getImg();

            // A null or empty address is replaced with an empty string. The loader treats it as an
            // empty URI and shows the default drawable set below, rather than trying to fetch
            // anything.
            if (TextUtils.isEmpty(imgUrl)){
                imgUrl="";
            }
            // The same default drawable covers loading, empty URI and failure.
            // resetViewBeforeLoading clears the old bitmap first, and a rounding radius of 0
            // leaves the corners square.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_defualt_null)
                    .showImageForEmptyUri(R.drawable.icon_defualt_null)
                    .showImageOnFail(R.drawable.icon_defualt_null)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)
                    .displayer(new RoundedBitmapDisplayer(0))
                    .build();
            ImageLoader.getInstance().displayImage( imgUrl, holder.item_goods_pic_iv, options);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These panel states are set on every bind, so a reused view always starts with the
        // countdown area hidden but still taking space, the delete panel removed and the info
        // panel shown.
        holder.item_countdown_ll.setVisibility(View.INVISIBLE);
        holder.item_delete_linear.setVisibility(View.GONE);
        holder.item_showinfo_linear.setVisibility(View.VISIBLE);
        holder.item_goods_name_tv.setText(listData.getTitle());
        holder.item_goods_descrip_tv.setText(listData.getTitle1());
        holder.item_goods_overdue_tv.setText(listData.getTitle2());
        holder.item_goods_attr_tv.setText(listData.getDes());
        // The count gets an x prefix; for example, a count of 3 shows as x3.
        holder.item_goods_number_tv.setText("x"+listData.getCount());

        // The two branches build the same intent except for the evaluate flag, which is 1 when
        // isReview is true and 0 otherwise. The order type extra is the string "1" in both.
        // mContext must be able to start an activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReview){
                    Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "1");
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, PushOrderDetailActivity.class);
                    intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0);
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId + "");
                    intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "1");
                    mContext.startActivity(intent);
                }

            }
        });

        return convertView;
    }

}
