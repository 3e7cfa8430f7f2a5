/*
 * Renders material listings in a list. Each row shows the first image, a masked phone number, the
 * product type, price, payment type, address and distance. Tapping a row opens the material detail
 * screen for that item's id. The call button and the image forward to the base class's call and
 * onImgReview listeners, which the hosting screen must set before either is tapped.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter.imp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.CaiLiaoEntity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailCaiLiaoActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class CaiLiaoAdapter extends AbsRefreshAdapter<CaiLiaoEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated and given a ViewHolder; recycled rows fetch the holder
            // back from their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_cailiao_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        // A fresh SkipOnclick is built on every bind, so a recycled row always opens the item it
        // currently shows, passed under the goods_id key.
        SkipOnclick skipOnclick=new SkipOnclick(DetailCaiLiaoActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        skipOnclick.setBundle(bundle);
        convertView.setOnClickListener(skipOnclick);
        return convertView;
    }

    private void initializeViews(final CaiLiaoEntity object, ViewHolder holder) {

        // Both listeners capture this row's item and are reinstalled on every bind, so they stay
        // correct through recycling.
        holder.btCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.call(object.getTelPhone());
            }
        });
        holder.imgUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgReview.call(object.getUser_id());
            }
        });

        // image urls are ';'-separated, the first one is shown
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgUrl);

        // Keeps characters 0 to 2 and everything from index 7 onward, and replaces indices 3 to 6
        // with four asterisks, so 13812345678 shows as 138****5678. The number needs at least 7
        // characters.
        holder.telPhone.setText(object.getTelPhone().substring(0, 3) + "****" + object.getTelPhone().substring(7));

        holder.proType.setText(object.getProType());
        holder.price.setText(object.getPrice());
        holder.payType.setText(object.getPayType());
        holder.adress.setText(object.getAddressInfo());
        // Reads roughly as "about N km from you"; a distance of 3.5 shows as 距您约3.5km.
        holder.distance.setText("距您约"+object.getAddressDistance()+"km");

    }


    protected class ViewHolder {

        private ImageView imgUrl;
        private ImageView icAvator;
        private TextView telPhone;
        private ImageView btCall;
        private ImageView goDetail;
        private TextView proType;
        private TextView price;
        private TextView payType;
        private TextView adress;
        private TextView distance;


        public ViewHolder(View v) {
            imgUrl = (ImageView) v.findViewById(R.id.imgUrl);

            icAvator = (ImageView) v.findViewById(R.id.icAvator);

            telPhone = (TextView) v.findViewById(R.id.telPhone);

            btCall = (ImageView) v.findViewById(R.id.btCall);

            goDetail = (ImageView) v.findViewById(R.id.goDetail);

            proType = (TextView) v.findViewById(R.id.proType);

            price = (TextView) v.findViewById(R.id.price);

            payType = (TextView) v.findViewById(R.id.payType);

            adress = (TextView) v.findViewById(R.id.adress);
            distance = (TextView) v.findViewById(R.id.distance);

        }

    }
}
