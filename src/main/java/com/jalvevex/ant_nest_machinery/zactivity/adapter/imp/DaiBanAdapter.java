/*
 * Binds each entry to a row showing its first image, a masked phone number, device, pay, date,
 * address and distance, with the avatar always hidden. Tapping the row or its detail button opens
 * DetailDaiBanActivity with the entry's id as goods_id. Tapping the phone area passes the phone
 * number, and tapping the image passes the user id, to the base class listeners that the host
 * screen sets.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter.imp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DaiBanEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailDaiBanActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class DaiBanAdapter extends AbsRefreshAdapter<DaiBanEnitity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated and given a ViewHolder; recycled rows reuse the holder
            // from their tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_daiban_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());

        // The launcher is rebuilt on each bind so the row opens whichever entry it currently
        // shows.
        SkipOnclick skipOnclick=new SkipOnclick(DetailDaiBanActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        skipOnclick.setBundle(bundle);
        convertView.setOnClickListener(skipOnclick);



        return convertView;
    }

    private void initializeViews(final DaiBanEnitity object, ViewHolder holder) {
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgDaiban);
        // The avatar is hidden on every bind, so it never appears in this list, even on recycled
        // rows.
        holder.avtorImage.setVisibility(View.GONE);
        // Masks indices 3 to 6, so 13812345678 becomes 138****5678. The number needs at least 7
        // characters.
        holder.telPhone.setText(object.getTelPhone().substring(0, 3) + "****" + object.getTelPhone().substring(7));
        // The whole phone container starts the call, not just the call icon inside it.
        holder.telPhoneLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.call(object.getTelPhone());
            }
        });
        holder.imgDaiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgReview.call(object.getUser_id());
            }
        });

        holder.btDeatil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the detail launcher, makes it the button's listener and
                // runs it at once. Later taps go straight to that launcher until the row is bound
                // again and this listener is put back.
                SkipOnclick skipOnclick=new SkipOnclick(DetailDaiBanActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("goods_id", object.getId());
                skipOnclick.setBundle(bundle);
                v.setOnClickListener(skipOnclick);
                skipOnclick.onClick(v);
            }
        });

        holder.daibanDevice.setText(object.getDevice());
        holder.daibanPay.setText(object.getPay());
        holder.daibanDate.setText(object.getDateInfo());
        holder.daibanAdr.setText(object.getAddressInfo());
        // Shows as 距您约 followed by the distance and km, meaning roughly "about that many km from
        // you".
        holder.daibanDis.setText("距您约"+object.getAddressDistance()+"km");


    }


    protected class ViewHolder {

        private ImageView imgDaiban;
        private ImageView avtorImage;
        private ImageView btCall;
        private TextView telPhone;
        private LinearLayout telPhoneLL;
        private ImageView btDeatil;
        private TextView daibanDevice;
        private TextView daibanPay;
        private TextView daibanDate;
        private TextView daibanAdr;
        private TextView daibanDis;






        public ViewHolder(View v) {
            imgDaiban = (ImageView) v.findViewById(R.id.imgDaiban);
            avtorImage = (ImageView) v.findViewById(R.id.avtorImage);
            telPhone = (TextView) v.findViewById(R.id.telPhone);
            telPhoneLL = (LinearLayout) v.findViewById(R.id.telPhoneLL);
            btCall = (ImageView) v.findViewById(R.id.btCall);
            btDeatil = (ImageView) v.findViewById(R.id.btDeatil);
            daibanDevice = (TextView) v.findViewById(R.id.daibanDevice);
            daibanPay = (TextView) v.findViewById(R.id.daibanPay);
            daibanDate = (TextView) v.findViewById(R.id.daibanDate);
            daibanAdr = (TextView) v.findViewById(R.id.daibanAdr);
            daibanDis = (TextView) v.findViewById(R.id.daibanDis);

        }

    }
}
