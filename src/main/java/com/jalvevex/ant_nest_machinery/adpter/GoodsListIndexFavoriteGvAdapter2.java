/*
 * Binds goods records to grid cells whose layout comes from layoutId, so a subclass can swap the
 * layout and add views. The adapter keeps the caller's list itself, and addAll and clearAll change
 * it and then redraw. Each bind loads the picture through the shared ImageLoader and sets the
 * text. It also installs a click listener that looks up the item listener only when tapped, so
 * setItemClickListener may be called before or after binding.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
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
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;

import java.util.List;

/**
 * Grid adapter for the 为您优选 goods: picture, title, price and monthly sales. A tap reports the
 * cell's position.
 */
public class GoodsListIndexFavoriteGvAdapter2 extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<GoodsCategoryBean.DataEntity.DatasEntity> listData;
    private ItemMultClickListener mItemClickListener;
    /**
     * type is the kind of list the caller shows (1 everywhere); every kind shows the same cells.
     */
    public GoodsListIndexFavoriteGvAdapter2(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> list, int type) {
        // The type argument is not stored, so every caller gets the same cells.
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<GoodsCategoryBean.DataEntity.DatasEntity> list) {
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
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0. Callers should locate items by position, as the click
        // callback does.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout comes from layoutId, but the view ids looked up below are fixed. Any
            // layout returned there must contain all four of them.
            convertView = layoutInflater.inflate(layoutId(), null);
            viewHolder.item_goods_iv = (ImageView) convertView.findViewById(R.id.item_goods_iv);
            viewHolder.item_goods_title_tv = (TextView) convertView.findViewById(R.id.item_goods_title_tv);
            viewHolder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            viewHolder.item_goods_sale_tv = (TextView) convertView.findViewById(R.id.item_goods_sale_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsCategoryBean.DataEntity.DatasEntity item = listData.get(position);
        String str = item.getImg();
        // A null image becomes "", which ImageLoader treats as an empty URI and shows the
        // icon_defualt_null placeholder.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // Options are rebuilt on every bind. resetViewBeforeLoading clears the recycled picture
        // before the new one arrives, and a corner radius of 0 leaves the corners square.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.item_goods_iv, options);
        viewHolder.item_goods_title_tv.setText(item.getTitle());
        // The price string is prefixed as is, for example 99 becomes "¥99".
        viewHolder.item_goods_price_tv.setText("¥" + item.getPrice());
        viewHolder.item_goods_sale_tv.setText("月销" + item.getMonthly_sales());
        // The listener is replaced on every bind, so a recycled cell reports its current position
        // rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });
        return convertView;
    }

    /** The cell's layout: it holds item_goods_iv, item_goods_title_tv, item_goods_price_tv and item_goods_sale_tv. */
    protected int layoutId() {
        return R.layout.item_goods_favorite_home;
    }

    public class ViewHolder {
        public ImageView item_goods_iv;
        public TextView item_goods_title_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_sale_tv;
    }
}
