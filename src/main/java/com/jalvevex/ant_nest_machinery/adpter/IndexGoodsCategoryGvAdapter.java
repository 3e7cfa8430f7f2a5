/*
 * Binds home category records to grid cells with an icon and a name. The adapter keeps the
 * caller's list itself, and addAll and clearAll change it and then redraw. Cells reuse views
 * through ViewHolder tags, and each bind loads the icon through the shared ImageLoader. A tap
 * calls the item listener, if one is set at that moment, with the cell's position.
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
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsCategoryBean;

import java.util.List;

/**
 * Grid adapter for the home categories: icon and name. A tap reports the cell's position.
 */
public class IndexGoodsCategoryGvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<IndexGoodsCategoryBean.DataEntity> listData;
    private ItemMultClickListener mItemClickListener;

    public IndexGoodsCategoryGvAdapter(Context context, List<IndexGoodsCategoryBean.DataEntity> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<IndexGoodsCategoryBean.DataEntity> list) {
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
        // All positions report id 0, so the position passed to the listener is the only way to
        // find the tapped category.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating and the view lookups happen once per new cell. Recycled cells get their
            // holder back from the tag.
            convertView = layoutInflater.inflate(R.layout.item_index_goods_category_home, null);
            viewHolder.item_category_iv = (ImageView) convertView.findViewById(R.id.item_category_iv);
            viewHolder.item_category_tv = (TextView) convertView.findViewById(R.id.item_category_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty icon address becomes "", so the placeholder drawable is shown instead of
        // a failed load.
        String str = listData.get(position).getImg();
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        // resetViewBeforeLoading keeps a recycled cell from briefly showing the previous
        // category's icon, and radius 0 means square corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.item_category_iv, options);
        viewHolder.item_category_tv.setText(listData.get(position).getName());
        // The listener is re-set on each bind, because the final position it captures must match
        // the cell's current category.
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

    public class ViewHolder {
        public ImageView item_category_iv;
        public TextView item_category_tv;
    }
}
