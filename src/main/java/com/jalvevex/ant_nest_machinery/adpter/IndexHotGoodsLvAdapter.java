/*
 * Shows the first four ActivityBean entries (fewer if the list is shorter) as rows of image and
 * title. Tapping a row is not handled here; it is forwarded to the ItemMultClickListener set by
 * setItemClickListener, along with the title view and the row position. The list passed to the
 * constructor is shared with the caller and changed in place by addAll and clearAll.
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
import com.jalvevex.ant_nest_machinery.bean.IndexGoodsGroupingBean;

import java.util.List;

/**
 * 首页热点新闻ListViewAdapter
 */

public class IndexHotGoodsLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<IndexGoodsGroupingBean.DataBean.ActivityBean> listData;
    private ItemMultClickListener mItemClickListener;

    /**
     * The list reference is kept, not copied. addAll, clearAll and getItem need it non-null, while
     * getCount does not.
     */
    public IndexHotGoodsLvAdapter(Context context, List<IndexGoodsGroupingBean.DataBean.ActivityBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    public void addAll(List<IndexGoodsGroupingBean.DataBean.ActivityBean> list) {
        // New entries go after the existing ones, but only the first four ever appear, since
        // getCount caps the row count.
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
        // at most four items are shown
        if (listData == null) {
            return 0;
        }
        // For 7 entries this returns 4, and for 2 entries it returns 2, so getView is only asked
        // for positions 0 to 3.
        return listData.size() < 4 ? listData.size() : 4;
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

        // final lets the click listener below capture the holder and pass its title view to the
        // callback.
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_index_activity_lv, null);
            viewHolder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
            viewHolder.news_title = (TextView) convertView.findViewById(R.id.news_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null or empty URL is passed as "", so the loader shows its empty-URI placeholder.
        String str= listData.get(position).getImg();
        if(TextUtils.isEmpty(str)){
            str="";
        }
        // resetViewBeforeLoading clears a reused row's old image before the new one loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null).showImageForEmptyUri(R.drawable.icon_defualt_null).showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(str, viewHolder.news_img,options);
        viewHolder.news_title.setText(listData.get(position).getTitle());

        // A new listener per bind keeps the captured position in step with the row the view now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing; the null check prevents a
                // NullPointerException.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.news_title, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's image and title views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public ImageView news_img;
        public TextView news_title;
    }
}
