/*
 * Fills a grid of QzListBean items, each cell showing an image, a title, a distance in km and a
 * city. The cell carries three tap targets: one view dials the item's mobile number, the image
 * opens MyReceiveReviewListActivity for the item's user, and the cell itself routes to
 * DetailZhuSheBeiActivity through SkipOnclick. The caller's list is shared and changed in place by
 * addAll and clearAll. Cells are recycled with a ViewHolder kept in the tag.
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
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.List;

public class IndexGoodsZuSheBeiGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<IndexShopListCategoryBean.DataBean.QzListBean> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * The given list becomes the adapter's data without a copy. A null list gives an empty grid,
     * but addAll, clearAll and getItem then fail.
     */
    public IndexGoodsZuSheBeiGvAdapter(Context context, List<IndexShopListCategoryBean.DataBean.QzListBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<IndexShopListCategoryBean.DataBean.QzListBean> list) {
        listData.addAll(list);
        // Appends in order and asks the grid to rebind.
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }
    public void clearAll() {
        listData.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // New cells are inflated and their children cached in a holder. Recycled cells take that
        // holder back from their tag instead of looking the children up again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_new_product_zushebei, null);
            viewHolder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            viewHolder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            viewHolder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);
            viewHolder.item_favorite_status_iv = (TextView) convertView.findViewById(R.id.item_status_tv);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHolder.price_tv1 = (TextView) convertView.findViewById(R.id.price_tv1);
            viewHolder.year=(TextView)convertView.findViewById(R.id.year);
            viewHolder.city=(TextView)convertView.findViewById(R.id.city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Null and empty URLs both go to the loader as "", so the empty-URI placeholder appears.
        String str = listData.get(position).getImg();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // resetViewBeforeLoading clears a reused cell's image before loading. The same placeholder
        // covers loading, empty URI and failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.item_favorite_iv, options);
        viewHolder.item_favorite_title_iv.setText(listData.get(position).getTitle());
        // The listener is set anew on each bind and captures this position, so a reused cell dials
        // the number of the item it now shows.
        viewHolder.item_favorite_distance_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // ACTION_CALL places the call directly rather than opening the dialer, and Android
                // allows it only when the app holds the CALL_PHONE permission. For a mobile of
                // 5550100 the URI is "tel:5550100".
                intent.setData(Uri.parse("tel:"+listData.get(position).getMobile()));
                mContext.startActivity(intent);
            }
        });

        // "km" is appended without a space, so a distance of 3.2 reads "3.2km".
        viewHolder.price_tv1.setText(listData.get(position).getDistance()+"km");
        viewHolder.city.setText(listData.get(position).getCity());

        //点击头像
        viewHolder.item_favorite_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MyReceiveReviewListActivity.class);//跳到我收到的评论
                // The item's user_id is passed under CONFIG_INTENT_ID unchanged, with no string
                // conversion, unlike the goods id below.
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });



        // Rebound on each bind so the captured position matches the cell's current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target activity class and a bundle with goods_id as a String (id 15 gives
                // "15") are handed to SkipOnclick.
                SkipOnclick skipOnclick = new SkipOnclick(DetailZhuSheBeiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", listData.get(position).getId()+"");
                skipOnclick.setBundle(bundle);
                // Installing skipOnclick replaces this wrapper as the cell's listener until the
                // next getView call sets a new wrapper on the cell.
                view.setOnClickListener(skipOnclick);
                // Calling onClick directly lets this first tap be handled too. Merely installing
                // the listener would only take effect on the next tap.
                skipOnclick.onClick(view);
            }
        });
        return convertView;
    }
    /**
     * Caches the child views found at inflation so rebinding a recycled cell skips findViewById.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_mark_tv;
        public TextView item_favorite_integral_iv;
        public TextView item_favorite_distance_tv;
        public TextView item_favorite_status_iv;
        public TextView price_tv1;
        public TextView tv1;
        public TextView tv2;
        private TextView year;
        private TextView city;
    }
}
