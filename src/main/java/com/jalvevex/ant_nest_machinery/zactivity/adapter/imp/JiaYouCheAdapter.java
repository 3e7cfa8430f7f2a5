/*
 * Binds each entry to a row showing its first image, the user's photo, a masked phone number,
 * device name, solidNum, price, address and distance. Tapping the row opens DetailJiaYouChActivity
 * with the entry's id as goods_id. The call button passes the phone number, and the image passes
 * the user id, to the base class's call and onImgReview listeners, which the host must set first.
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
import com.jalvevex.ant_nest_machinery.zactivity.data.JiaYouCheEntity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailJiaYouChActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class JiaYouCheAdapter extends AbsRefreshAdapter<JiaYouCheEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated; recycled rows keep their ViewHolder in the tag and are
            // rebound below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_jiayouche_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        // The launcher is rebuilt on every bind, so a recycled row opens the entry now at this
        // position.
        SkipOnclick skipOnclick=new SkipOnclick(DetailJiaYouChActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        skipOnclick.setBundle(bundle);
        convertView.setOnClickListener(skipOnclick);
        return convertView;
    }

    private void initializeViews(final JiaYouCheEntity object, ViewHolder holder) {
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgUrl);
        // Unlike the listing image, the photo URL is used whole, without splitting on ';'.
        ImageLoader.getInstance().displayImage(object.getUserPhoto(), holder.icAvator);
        // The listeners are reattached on each bind so they capture this entry, not the one the
        // recycled row showed before.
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
        // Keeps the first three characters and everything from index 7, so 13812345678 becomes
        // 138****5678. The number needs at least 7 characters.
        holder.telPhone.setText(object.getTelPhone().substring(0, 3) + "****" + object.getTelPhone().substring(7));
        holder.deviceName.setText(object.getDeviceName());
        holder.solidNum.setText(object.getSolidNum());
        holder.devPrice.setText(object.getDevPrice());
        holder.adress.setText(object.getAddressInfo());
        // Displays as 距您约 followed by the distance and km, meaning roughly "about N km from you".
        holder.distance.setText("距您约"+object.getAddressDistance()+"km");


    }


    protected class ViewHolder {

        private ImageView imgUrl;

        private TextView telPhone;

        private ImageView icAvator;

        private ImageView btCall;

        private ImageView goDeatil;

        private TextView deviceName;

        private TextView solidNum;

        private TextView devPrice;

        private TextView adress;
        private TextView distance;




        public ViewHolder(View v) {
            imgUrl = (ImageView) v.findViewById(R.id.imgUrl);

            telPhone = (TextView) v.findViewById(R.id.telPhone);

            icAvator = (ImageView) v.findViewById(R.id.icAvator);
            btCall = (ImageView) v.findViewById(R.id.btCall);

            goDeatil = (ImageView) v.findViewById(R.id.goDeatil);

            deviceName = (TextView) v.findViewById(R.id.deviceName);

            solidNum = (TextView) v.findViewById(R.id.solidNum);

            devPrice = (TextView) v.findViewById(R.id.devPrice);

            adress = (TextView) v.findViewById(R.id.adress);

            distance = (TextView) v.findViewById(R.id.distance);
        }

    }
}
