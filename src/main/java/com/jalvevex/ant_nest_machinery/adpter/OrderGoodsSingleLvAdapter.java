/*
 * Binds each goods line of one order into a recycled list row and turns every row into a link to
 * that order's detail screen. The list, the order id and the review flag are fixed when the
 * adapter is built. getView reads them on each bind and fills a ViewHolder cached in the row's
 * tag. The click handler captures only orderId and isReview, so every row of one adapter opens the
 * same order.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderDetailActivity;
import com.jalvevex.ant_nest_machinery.bean.OrderAllSingleBean;

import java.util.List;

/**
 * The goods of one shop order, nested in its OrderLvAdapter row. A tap opens the order's detail,
 * ready for a review when isReview is set.
 */
public class OrderGoodsSingleLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData;
    /**
     * The id of the order that all rows belong to; a tap sends it as a string extra.
     */
    private int orderId;
    /**
     * Passed on to the detail screen under the evaluate flag, as 1 when true and 0 when false.
     */
    private boolean isReview;

    public OrderGoodsSingleLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> listData, int orderId, boolean isReview) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listData;
        this.orderId = orderId;
        this.isReview = isReview;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the nested list draws no rows instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates the layout and stores its views in a ViewHolder set as
        // the view's tag. A recycled row reads the tag back and skips the findViewById lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_my_push_goods_lv, null);
            viewHolder.item_goods_pic_iv = (ImageView) view.findViewById(R.id.item_goods_pic_iv);
            viewHolder.item_goods_name_tv = (TextView) view.findViewById(R.id.item_goods_name_tv);
            viewHolder.item_goods_descrip_tv = (TextView) view.findViewById(R.id.item_goods_descrip_tv);
            viewHolder.item_goods_price_tv = (TextView) view.findViewById(R.id.item_goods_price_tv);
            viewHolder.item_goods_number_tv = (TextView) view.findViewById(R.id.item_goods_number_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity goods = listData.get(position);
        String url = goods.getImg();
        // A null or empty image URL becomes "", so the empty-URI placeholder set below is shown.
        if (TextUtils.isEmpty(url))
            url = "";
        // One placeholder covers loading, an empty URI and a failed load. resetViewBeforeLoading
        // clears a recycled row's old picture before the new one arrives, and a radius of 0 leaves
        // the corners unrounded.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, viewHolder.item_goods_pic_iv, options);
        viewHolder.item_goods_name_tv.setText(goods.getTitle());
        viewHolder.item_goods_descrip_tv.setText(goods.getDes());
        // A price of 12.5 shows as ￥12.5, and a count of 3 on the next line shows as x3.
        viewHolder.item_goods_price_tv.setText("￥" + goods.getPrice());
        viewHolder.item_goods_number_tv.setText("x" + goods.getCount());

        // The listener ignores position, so every row opens the same order with the same flag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The id is sent as a string, so 57 goes as "57".
                intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId + "");
                intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, isReview ? 1 : 0);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    public static class ViewHolder {
        public ImageView item_goods_pic_iv;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_number_tv;
    }
}
