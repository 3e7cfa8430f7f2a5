/*
 * Binds ZhuSheBeiEnitity items to z_zhushebei_item rows of the refreshable list. getView inflates
 * and tags a ViewHolder only for new rows and reuses the holder otherwise. initializeViews loads
 * the device image and user photo, wires three click paths (call, image review and the go button)
 * and fills the masked phone, name, number, price, date and distance label. The row and the go
 * button both open DetailZhuSheBeiActivity through a SkipOnclick with the item id under
 * "goods_id".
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
import com.jalvevex.ant_nest_machinery.zactivity.data.ZhuSheBeiEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class ZhuSheBeiAdabpter extends
        AbsRefreshAdapter<ZhuSheBeiEnitity> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Recycled rows keep their holder in the tag, so inflation and findViewById run once per
        // row.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_zhushebei_item, null);
            view.setTag(new ViewHolder(view));
        }

        final ZhuSheBeiEnitity object = getItem(position);
        final ViewHolder mHolder = (ViewHolder) view.getTag();
        initializeViews(object, mHolder);

        // Rebuilt per bind so a reused row carries the current item's id rather than a previous
        // one.
        SkipOnclick onclick = new SkipOnclick(DetailZhuSheBeiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        onclick.setBundle(bundle);
        view.setOnClickListener(onclick);

        return view;
    }

    private void initializeViews(final ZhuSheBeiEnitity object, ViewHolder holder) {

        // The device image uses only the first semicolon-separated URL, and the user photo goes to
        // the icon view.
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.deviceImg);
        ImageLoader.getInstance().displayImage(object.getUserPhoto(), holder.deviceIcon );

        // Reattached on each bind so they capture this row's object; the inherited call and
        // onImgReview receive its phone number and user id.
        holder.deviceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.call(object.getTelPhone());
            }
        });
        holder.deviceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImgReview.call(object.getUser_id());
            }
        });

        // The first tap builds a SkipOnclick for the same detail screen, installs it as the
        // button's own listener and then invokes it directly, so that tap navigates too. Later
        // taps go straight to the SkipOnclick until the next bind restores this listener.
        holder.deviceGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipOnclick onclick = new SkipOnclick(DetailZhuSheBeiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", object.getId());
                onclick.setBundle(bundle);
                v.setOnClickListener(onclick);
                onclick.onClick(v);
            }
        });

        // Masks the middle digits, so 13812345678 shows as 138****5678; a number shorter than
        // seven characters makes substring throw.
        holder.telPhone.setText(object.getTelPhone().substring(0,3) + "****" + object.getTelPhone().substring(7));
        holder.deviceName.setText(object.getDevice_name());
        holder.deviceNum.setText(object.getDevice_num());

        holder.devicePrice.setText(object.getPrice());
        holder.deviceWorkday.setText(object.getDate());

        holder.deviceAdr.setText(object.getAddressInfo());
        // Puts the distance between a fixed prefix and a "km" suffix exactly as returned, so 2
        // becomes the prefix then 2km.
        holder.deviceAdrDis.setText("距您约" + object.getAddressDistance() + "km");

    }
    protected class ViewHolder {
        private ImageView deviceImg;
        private ImageView deviceIcon;
        private TextView telPhone;
        private ImageView deviceCall;
        private ImageView deviceGo;
        private TextView deviceName;
        private TextView deviceNum;
        private TextView devicePrice;
        private TextView deviceWorkday;
        private TextView deviceAdr;
        private TextView deviceAdrDis;

        public ViewHolder(View view) {
            this.deviceImg = (ImageView) view.findViewById(R.id.device_img);
            this.deviceIcon = (ImageView) view.findViewById(R.id.device_icon);
            this.telPhone = (TextView) view.findViewById(R.id.telPhone);
            this.deviceCall = (ImageView) view.findViewById(R.id.device_call);
            this.deviceGo = (ImageView) view.findViewById(R.id.device_go);
            this.deviceName = (TextView) view.findViewById(R.id.device_name);
            this.deviceNum = (TextView) view.findViewById(R.id.device_num);
            this.devicePrice = (TextView) view.findViewById(R.id.device_price);
            this.deviceWorkday = (TextView) view.findViewById(R.id.device_workday);
            this.deviceAdr = (TextView) view.findViewById(R.id.device_adr);
            this.deviceAdrDis = (TextView) view.findViewById(R.id.device_adr_dis);
        }
    }

}
