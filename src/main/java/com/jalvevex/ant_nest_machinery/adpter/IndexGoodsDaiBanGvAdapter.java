/*
 * Binds nearby posting rows to item_index_new_product_daiban. Each row shows picture, title,
 * distance and city, with three tap targets: one view dials the poster, the picture opens the
 * poster's reviews, and the whole row opens the screen from detailActivity with the post id. The
 * list is typed with a wildcard, so a subclass can pass a list of any DbListBean subtype, and
 * overriding detailActivity is enough to change where rows lead.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailDaiBanActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.List;

/**
 * Home group adapter for DbListBean rows (附近代班), built like IndexGoodsZuSheBeiGvAdapter: the
 * phone button dials the poster, the picture opens the poster's reviews, and the row opens
 * DetailDaiBanActivity through SkipOnclick. The 材料 rows (IndexGoodsCaiLiaoGvAdapter) are shown the same way.
 */
public class IndexGoodsDaiBanGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The list is only read here, with no add or clear, so the caller's list is shown as it was
     * given.
     */
    private List<? extends IndexShopListCategoryBean.DataBean.DbListBean> listData;

    public IndexGoodsDaiBanGvAdapter(Context context, List<? extends IndexShopListCategoryBean.DataBean.DbListBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_new_product_daiban, null);
            viewHolder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            viewHolder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            viewHolder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);
            viewHolder.price_tv1 = (TextView) convertView.findViewById(R.id.price_tv1);
            viewHolder.city = (TextView) convertView.findViewById(R.id.city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A missing picture address becomes "" and shows the placeholder.
        String str = listData.get(position).getImg();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.item_favorite_iv, options);
        viewHolder.item_favorite_title_iv.setText(listData.get(position).getTitle());
        // The distance is printed with a unit after it, for example 3.2 becomes "3.2km". It goes
        // into price_tv1, the view this layout uses for distance.
        viewHolder.price_tv1.setText(listData.get(position).getDistance() + "km");
        viewHolder.city.setText(listData.get(position).getCity());

        viewHolder.item_favorite_distance_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. For example mobile 13800000000 gives the Uri "tel:13800000000".
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listData.get(position).getMobile()));
                mContext.startActivity(intent);
            }
        });

        viewHolder.item_favorite_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyReceiveReviewListActivity.class);
                // The poster's user_id, not the post id, is what the review list is opened with.
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });

        // A new SkipOnclick is built on every bind, so a recycled row always carries the id of the
        // row it now shows. Concatenating with "" turns any id type into a string, for example 15
        // becomes "15" under "goods_id".
        SkipOnclick skipOnclick = new SkipOnclick(detailActivity());
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", listData.get(position).getId() + "");
        skipOnclick.setBundle(bundle);
        convertView.setOnClickListener(skipOnclick);
        return convertView;
    }

    /** The detail screen a row opens. */
    protected Class<?> detailActivity() {
        return DetailDaiBanActivity.class;
    }

    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_distance_tv;
        public TextView price_tv1;
        public TextView city;
    }
}
