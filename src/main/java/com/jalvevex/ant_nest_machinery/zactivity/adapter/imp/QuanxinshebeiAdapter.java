/*
 * Fills z_xinshebei_item rows from ErshouJiEntity items for the refreshable list. getView reuses a
 * recycled row when one is given, creating and tagging a ViewHolder only for new rows.
 * initializeViews copies the name, text, hour, address and both prices into the held views and
 * loads the first image. A tap on the row starts GoodsDetailActivity2 with the item id under
 * Constant.CONFIG_INTENT_ID.
 */
package com.jalvevex.ant_nest_machinery.zactivity.adapter.imp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiEntity;

public class QuanxinshebeiAdapter extends AbsRefreshAdapter<ErshouJiEntity> {

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // The holder is built once per inflated row and kept in the tag, so recycled rows skip the
        // id lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_xinshebei_item, null);
            view.setTag(new ViewHolder(view));
        }

        final ErshouJiEntity object = getItem(position);
        final ViewHolder mHolder = (ViewHolder) view.getTag();
        initializeViews(object, mHolder);


        // The listener is replaced on every bind; it calls getItem(position) only when tapped, so
        // it reads whatever item sits at that position at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the tapped view's context, so the adapter holds no
                // activity reference of its own.
                Intent it = new Intent(v.getContext(), GoodsDetailActivity2.class);
                it.putExtra(Constant.CONFIG_INTENT_ID, getItem(position).getId());
                v.getContext().startActivity(it);
            }
        });

        return view;
    }

    private void initializeViews(ErshouJiEntity object, ViewHolder holder) {

        // Splits the image field on semicolons and loads only the first entry; without a semicolon
        // the whole string is used.
        ImageLoader.getInstance().displayImage(object.getImg().split(";")[0], holder.ershoujiImg);
        holder.devName.setText(object.getDeviceName());
        // The year view takes its value from getText.
        holder.year.setText(object.getText());
        holder.hour.setText(object.getHour());
        holder.city.setText(object.getAdress());
        holder.totalPrice.setText(object.getTotalPrice());
        holder.firstPrice.setText(object.getNew_price());
        holder.btAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        public ViewHolder(View view) {
            this.ershoujiImg = (ImageView) view.findViewById(R.id.ershouji_img);
            this.devName = (TextView) view.findViewById(R.id.dev_name);
            this.year = (TextView) view.findViewById(R.id.year);
            this.hour = (TextView) view.findViewById(R.id.hour);
            this.city = (TextView) view.findViewById(R.id.city);
            this.tagXsj = (TextView) view.findViewById(R.id.tag_xsj);
            this.tagGjtj = (TextView) view.findViewById(R.id.tag_gjtj);
            this.tagBz = (TextView) view.findViewById(R.id.tag_bz);
            this.totalPrice = (TextView) view.findViewById(R.id.total_price);
            this.firstPrice = (TextView) view.findViewById(R.id.first_price);
            this.btAsk = (TextView) view.findViewById(R.id.bt_ask);
        }
    }
}
