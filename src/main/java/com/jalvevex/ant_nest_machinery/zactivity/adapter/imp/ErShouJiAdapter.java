/*
 * Binds each entry to a row showing its first image, device name, year, hours, location, total
 * price and new price. Two tags are shown only when their flag is "是" ("yes"). Tapping the row
 * opens DetailErShoujiActivity with the entry's id as goods_id. Tapping the image opens
 * MyReceiveReviewListActivity for the entry's user id, launched through the context given to the
 * constructor.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiEntity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class ErShouJiAdapter extends AbsRefreshAdapter<ErshouJiEntity> {

   Context mContext;
    /**
     * This context is kept for launching the review list from image taps, while inflation uses the
     * parent's context.
     */
    public ErShouJiAdapter(Context context) {
        this.mContext = context;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_ershouji_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        // A new launcher is built on each bind, which ties the row click to the entry shown now,
        // even after recycling.
        SkipOnclick skipOnclick=new SkipOnclick(DetailErShoujiActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        skipOnclick.setBundle(bundle);
        convertView.setOnClickListener(skipOnclick);
        return convertView;
    }

    private void initializeViews(final ErshouJiEntity object, ViewHolder holder) {

        // Only the first of the ';'-separated image URLs is loaded.
        ImageLoader.getInstance().displayImage(object.getImg().split(";")[0], holder.ershoujiImg);

        holder.devName.setText(object.getDeviceName());
        // Units are added as Chinese suffixes: 年 (year), 小时 (hours) and 万 (ten thousand), so a
        // total price of 12 displays as 12万.
        holder.year.setText(object.getYear()+"年");
        holder.hour.setText(object.getHour()+"小时");
        holder.city.setText(object.getAdress());
        holder.totalPrice.setText(object.getTotalPrice()+"万");
        holder.firstPrice.setText(object.getNew_price());

        // Calling equals on the literal keeps a null flag from throwing, and any value other than
        // exactly 是 hides the tag. Both branches set visibility because a recycled row may still
        // show the previous entry's tag.
        if("是".equals(object.getBaozhen())){
            holder.tagBz.setVisibility(View.VISIBLE);
        }else {
            holder.tagBz.setVisibility(View.GONE);
        }

        if("是".equals(object.getTuijian())){
            holder.tagGjtj.setVisibility(View.VISIBLE);
        }else {
            holder.tagGjtj.setVisibility(View.GONE);
        }

        holder.btAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The user id goes out as a string under Constant.CONFIG_INTENT_ID; the empty-string
        // concatenation converts whatever getUser_id returns.
        holder.ershoujiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MyReceiveReviewListActivity.class);

                intent.putExtra(Constant.CONFIG_INTENT_ID,""+object.getUser_id());
                mContext.startActivity(intent);
            }
        });


    }


    protected class ViewHolder {

        private ImageView ershoujiImg;
        private TextView devName;
        private TextView year;
        private TextView hour;
        private TextView city;
        private TextView tagXsj;
        private TextView tagGjtj;
        private TextView tagBz;
        private TextView totalPrice;
        private TextView firstPrice;
        private TextView btAsk;

        public ViewHolder(View v) {
            ershoujiImg = (ImageView) v.findViewById(R.id.ershouji_img);
            devName = (TextView) v.findViewById(R.id.dev_name);
            year = (TextView) v.findViewById(R.id.year);
            hour = (TextView) v.findViewById(R.id.hour);
            city = (TextView) v.findViewById(R.id.city);
            tagXsj = (TextView) v.findViewById(R.id.tag_xsj);
            tagGjtj = (TextView) v.findViewById(R.id.tag_gjtj);
            tagBz = (TextView) v.findViewById(R.id.tag_bz);
            totalPrice = (TextView) v.findViewById(R.id.total_price);
            firstPrice = (TextView) v.findViewById(R.id.first_price);
            btAsk = (TextView) v.findViewById(R.id.bt_ask);

        }

    }
}
