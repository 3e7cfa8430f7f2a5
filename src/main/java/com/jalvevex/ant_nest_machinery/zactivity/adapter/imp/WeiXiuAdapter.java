/*
 * Binds WeiXiuEnitity items to z_weixiu_item rows of the refreshable list. getView reuses a
 * recycled row when given one, inflating and tagging a ViewHolder only for new rows.
 * initializeViews loads the first image, attaches the call and photo handlers, and fills the
 * masked phone, version, year, service type, address and distance label. The row opens
 * DetailWeiXiuActivity through a SkipOnclick that carries the item id under "goods_id".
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
import com.jalvevex.ant_nest_machinery.zactivity.data.WeiXiuEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailWeiXiuActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class WeiXiuAdapter extends
        AbsRefreshAdapter<WeiXiuEnitity> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // New rows store their holder in the tag; recycled rows reuse it and skip inflation and
        // findViewById.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_weixiu_item, null);
            view.setTag(new ViewHolder(view));
        }

        final WeiXiuEnitity object = getItem(position);
        final ViewHolder mHolder = (ViewHolder) view.getTag();
        initializeViews(object, mHolder);

        // A new SkipOnclick is made per bind so a reused row never keeps the previous item's id.
        SkipOnclick onclick = new SkipOnclick(DetailWeiXiuActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        onclick.setBundle(bundle);
        view.setOnClickListener(onclick);

        return view;
    }

    private void initializeViews(final WeiXiuEnitity object, ViewHolder holder) {

        // Only the first of the semicolon-separated URLs is shown; a string with no semicolon is
        // used whole.
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgUrl);

        // Handlers are reattached each bind so they capture the current object; the inherited call
        // and onImgReview get the phone number and the user id.
        holder.btcall.setOnClickListener(new View.OnClickListener() {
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

        // Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678; fewer than seven characters makes substring throw.
        holder.telphone.setText(object.getTelPhone().substring(0, 3) + "****" + object.getTelPhone().substring(7));
        // The device-name view shows the value from getVersion.
        holder.deviceName.setText(object.getVersion());
        holder.buyYear.setText(object.getYear());
        holder.serverType.setText(object.getServerType());
        holder.adress.setText(object.getAddressInfo());
        // Puts the distance between a fixed prefix and a "km" suffix exactly as returned, so 3.5
        // shows as the prefix followed by 3.5km, with no rounding.
        holder.adrdistance.setText("距您约" + object.getAddressDistance() + "km");
    }

    protected class ViewHolder {
        private ImageView imgUrl;
        private ImageView listPhoto;
        private TextView telphone;
        private ImageView btcall;
        private ImageView godetail;
        private TextView deviceName;
        private TextView buyYear;
        private TextView serverType;
        private TextView adress;
        private TextView adrdistance;

        public ViewHolder(View view) {
            this.imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            this.listPhoto = (ImageView) view.findViewById(R.id.list_photo);
            this.telphone = (TextView) view.findViewById(R.id.telphone);
            this.btcall = (ImageView) view.findViewById(R.id.btcall);
            this.godetail = (ImageView) view.findViewById(R.id.godetail);
            this.deviceName = (TextView) view.findViewById(R.id.deviceName);
            this.buyYear = (TextView) view.findViewById(R.id.buyYear);
            this.serverType = (TextView) view.findViewById(R.id.serverType);
            this.adress = (TextView) view.findViewById(R.id.adress);
            this.adrdistance = (TextView) view.findViewById(R.id.adrdistance);
        }
    }
}
