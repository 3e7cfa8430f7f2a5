/*
 * Binds each PingBanCheEntity of the refreshable list to a z_pingbanche_item row. getView inflates
 * a row only when the list hands it none to reuse, and keeps a ViewHolder in the row's tag so the
 * findViewById lookups run once per inflated row. initializeViews then fills images and text and
 * attaches the call and photo handlers. The whole row gets a SkipOnclick aimed at
 * DetailPingBanCheActivity that carries the item's id under "goods_id".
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
import com.jalvevex.ant_nest_machinery.zactivity.data.PingBanCheEntity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailPingBanCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class PingBanCheAdapter extends
        AbsRefreshAdapter<PingBanCheEntity> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A recycled row already carries its holder in the tag, so only a brand-new row pays for
        // inflation and the id lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_pingbanche_item, null);
            view.setTag(new ViewHolder(view));
        }

        final PingBanCheEntity object = getItem(position);
        final ViewHolder mHolder = (ViewHolder) view.getTag();
        initializeViews(object, mHolder);

        // A fresh listener is built on every bind; otherwise a reused row would still carry the id
        // of the item it showed before.
        SkipOnclick onclick = new SkipOnclick(DetailPingBanCheActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        onclick.setBundle(bundle);
        view.setOnClickListener(onclick);

        return view;
    }

    private void initializeViews(final PingBanCheEntity object, ViewHolder holder) {

        // Handlers are set again on each bind so the closures capture this row's object, not an
        // earlier one; the inherited call and onImgReview receive the phone number and the user
        // id.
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

        // Only the first of the semicolon-separated image URLs is loaded; a value with no
        // semicolon is used whole.
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgUrl);
        ImageLoader.getInstance().displayImage(object.getUserPhoto(), holder.icAvator);
        // Masks the middle digits, so 13812345678 shows as 138****5678; a number shorter than
        // seven characters makes substring throw.
        holder.telPhone.setText(object.getTelPhone().substring(0,3) + "****" + object.getTelPhone().substring(7));
        holder.devType.setText(object.getDevType());
        holder.way.setText(object.getAddressInfo());
        holder.distance.setText(object.getAddressDistance());
    }

    protected class ViewHolder {
        private ImageView imgUrl;
        private ImageView icAvator;
        private TextView telPhone;
        private ImageView btCall;
        private ImageView goDeatil;
        private TextView devType;
        private TextView way;
        private TextView distance;

        public ViewHolder(View view) {
            this.imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            this.icAvator = (ImageView) view.findViewById(R.id.icAvator);
            this.telPhone = (TextView) view.findViewById(R.id.telPhone);
            this.btCall = (ImageView) view.findViewById(R.id.btCall);
            this.goDeatil = (ImageView) view.findViewById(R.id.goDeatil);
            this.devType = (TextView) view.findViewById(R.id.devType);
            this.way = (TextView) view.findViewById(R.id.way);
            this.distance = (TextView) view.findViewById(R.id.distance);
        }
    }
}
