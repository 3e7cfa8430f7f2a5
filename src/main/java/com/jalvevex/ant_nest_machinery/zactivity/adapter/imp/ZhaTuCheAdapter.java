/*
 * Fills z_zhatuche_item rows from ZhaTuCheEnitity items for the refreshable list. getView reuses
 * recycled rows, building and tagging a ViewHolder only when it inflates a new one.
 * initializeViews wires the call button and the image tap, loads the first image and copies phone,
 * name, address, distance and price into text views. Tapping the row opens DetailZhaTuCheActivity
 * through a SkipOnclick holding the item id under "goods_id".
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
import com.jalvevex.ant_nest_machinery.zactivity.data.ZhaTuCheEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhaTuCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

public class ZhaTuCheAdapter extends
        AbsRefreshAdapter<ZhaTuCheEnitity> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // The tag keeps the holder, so a reused row skips inflation and the id lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_zhatuche_item, null);
            view.setTag(new ViewHolder(view));
        }

        final ZhaTuCheEnitity object = getItem(position);
        final ViewHolder mHolder = (ViewHolder) view.getTag();
        initializeViews(object, mHolder);
        // The click target is rebuilt on every bind so a reused row opens its current item, not an
        // earlier one.
        SkipOnclick onclick = new SkipOnclick(DetailZhaTuCheActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", getItem(position).getId());
        onclick.setBundle(bundle);
        view.setOnClickListener(onclick);

        return view;
    }

    private void initializeViews(final ZhaTuCheEnitity object, ViewHolder holder) {

        // Reattached each bind so the closures see this row's object; the inherited call and
        // onImgReview receive its phone number and user id.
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

        // Loads only the first semicolon-separated URL; without a semicolon the whole value is
        // used.
        ImageLoader.getInstance().displayImage(object.getImgUrl().split(";")[0], holder.imgUrl);

        // Unlike the other adapters here, the phone number is shown in full without masking, and
        // distance and price are set as returned.
        holder.telphone.setText (object.getTelPhone());
        holder.devName.setText (object.getDevName());
        holder.way.setText (object.getAddressInfo());
        holder.distance.setText (object.getAddressDistance());
        holder.price.setText (object.getPrice());

    }

    protected class ViewHolder {
        private ImageView imgUrl;
        private TextView telphone;
        private ImageView btCall;
        private TextView devName;
        private TextView way;
        private TextView distance;
        private TextView price;

        public ViewHolder(View view) {
            this.imgUrl = (ImageView) view.findViewById(R.id.imgUrl);
            this.telphone = (TextView) view.findViewById(R.id.telphone);
            this.btCall = (ImageView) view.findViewById(R.id.btCall);
            this.devName = (TextView) view.findViewById(R.id.devName);
            this.way = (TextView) view.findViewById(R.id.way);
            this.distance = (TextView) view.findViewById(R.id.distance);
            this.price = (TextView) view.findViewById(R.id.price);
        }
    }
}
