/*
 * Fills a grid of QxListBean items, each cell showing a cached image, a title, a price, the
 * new_price value and the item's text. Tapping a cell opens GoodsDetailActivity2 with the item's
 * id. The list passed in is the list the adapter reads and changes, and cells are recycled through
 * a ViewHolder stored as the cell tag.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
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
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;

import java.util.List;

public class IndexGoodsQuanXinSheBeiGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<IndexShopListCategoryBean.DataBean.QxListBean> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * The list is kept as given, not copied, so addAll and clearAll change the caller's list too.
     * These two methods, like getItem, need it to be non-null.
     */
    public IndexGoodsQuanXinSheBeiGvAdapter(Context context, List<IndexShopListCategoryBean.DataBean.QxListBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<IndexShopListCategoryBean.DataBean.QxListBean> list) {
        // Existing rows stay and the new ones follow. notifyDataSetChanged then triggers a redraw.
        listData.addAll(list);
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
        // Returns 0 for a null list, so the grid stays empty instead of failing.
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
        // Only a newly inflated cell pays for the findViewById calls. A recycled cell gets its
        // holder back from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_new_xinshebei_product, null);
            viewHolder.item_favorite_iv = (ImageView) convertView.findViewById(R.id.item_favorite_iv);
            viewHolder.item_favorite_title_iv = (TextView) convertView.findViewById(R.id.item_favorite_title_iv);
            viewHolder.item_goods_nickname_tv = (TextView) convertView.findViewById(R.id.item_goods_nickname_tv);
            viewHolder.item_favorite_distance_tv = (TextView) convertView.findViewById(R.id.item_favorite_distance_tv);
            viewHolder.item_favorite_status_iv = (TextView) convertView.findViewById(R.id.item_status_tv);
            viewHolder.total_price=(TextView)convertView.findViewById(R.id.total_price);
            viewHolder.first_price=(TextView)convertView.findViewById(R.id.first_price);
            viewHolder.year=(TextView)convertView.findViewById(R.id.year);
            viewHolder.hour=(TextView)convertView.findViewById(R.id.hour);
            viewHolder.city=(TextView)convertView.findViewById(R.id.city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null or empty URL is passed on as "" so the loader receives a string and shows the
        // empty-URI placeholder.
        String str = listData.get(position).getImg();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // The options are rebuilt on every bind. resetViewBeforeLoading blanks a recycled cell's
        // image first, so the previous item's picture is not shown while the new one loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.item_favorite_iv, options);
        viewHolder.item_favorite_title_iv.setText(listData.get(position).getTitle());

        // +"" forces the setText(CharSequence) overload. A bare int would select setText(int),
        // which reads the number as a string resource id.
        viewHolder.total_price.setText(listData.get(position).getPrice()+"");
        viewHolder.first_price.setText(listData.get(position).getNew_price());
        // The item's text field is written into the view held as year.
        viewHolder.year.setText(listData.get(position).getText());


        // The listener is replaced on each bind and captures this call's position. A reused cell
        // therefore opens the item currently bound to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsDetailActivity2.class);
                // The id is sent as a String under CONFIG_INTENT_ID; an id of 8 becomes "8".
                intent.putExtra(Constant.CONFIG_INTENT_ID, listData.get(position).getId()+"");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the views found at inflation. The enclosing adapter can assign its private fields
     * because Java lets an outer class reach an inner class's private members.
     */
    public class ViewHolder {
        public ImageView item_favorite_iv;
        public TextView item_favorite_title_iv;
        public TextView item_favorite_mark_tv;
        public TextView item_favorite_integral_iv;
        public TextView item_goods_nickname_tv;
        public TextView item_favorite_distance_tv;
        public TextView item_favorite_status_iv;
        public TextView total_price;
        public TextView first_price;
        private TextView year;
        private TextView hour;
        private TextView city;
    }
}
