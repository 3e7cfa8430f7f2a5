/*
 * Binds the bids on an order to rows of item_order_detail_offer: avatar, bidder nickname, and
 * price followed by its unit. The adapter keeps the caller's list itself, and addAll and clearAll
 * change it and then redraw. Rows reuse views through ViewHolder tags. Avatars load through the
 * shared ImageLoader with rounded corners.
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
import com.jalvevex.ant_nest_machinery.bean.OrderPushDetailBean2;

import java.util.List;

/**
 * 订单详情的报价列表: each bid's avatar, bidder name and price with its unit.
 */
public class OrderDetailOfferLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<OrderPushDetailBean2.DataBean.OfferListBean> listData;

    /**
     * getCount accepts a null list as empty, but the other methods need a list to be present.
     */
    public OrderDetailOfferLvAdapter(Context context, List<OrderPushDetailBean2.DataBean.OfferListBean> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    //追加数据并刷新
    public void addAll(List<OrderPushDetailBean2.DataBean.OfferListBean> list) {
        listData.addAll(list);
        notifyDataSetChanged();
    }

    //清空
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the grid adapters here, the id is the position, so ids are stable only while the
        // list order stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_detail_offer, null);
            holder = new ViewHolder();
            holder.item_avatar_iv = (ImageView) convertView.findViewById(R.id.item_avatar_iv);
            holder.item_name_tv = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.item_price_tv = (TextView) convertView.findViewById(R.id.item_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderPushDetailBean2.DataBean.OfferListBean offer = listData.get(position);
        String pic = offer.getAvatar();
        // An absent avatar becomes "" so the placeholder is shown rather than a failed load.
        if (TextUtils.isEmpty(pic)) {
            pic = "";
        }
        // Radius 20 rounds the avatar's corners by 20 pixels, where the goods grids use 0 for
        // square pictures. resetViewBeforeLoading stops a recycled row from showing the previous
        // bidder's face.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
        ImageLoader.getInstance().displayImage(pic, holder.item_avatar_iv, options);
        holder.item_name_tv.setText(offer.getNickname());
        // Price and unit are joined with no separator, for example price "300" and unit "元/天" show
        // as "300元/天".
        holder.item_price_tv.setText(offer.getPrice() + offer.getUnit());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView item_avatar_iv;
        public TextView item_name_tv;
        public TextView item_price_tv;
    }
}
