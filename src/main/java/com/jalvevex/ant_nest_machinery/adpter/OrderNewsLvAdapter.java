/*
 * Backs the message list: each row shows a sender avatar, nickname, content, creation time and an
 * unread marker. The caller's list is kept by reference, so addAll and clearAll change that list
 * and then refresh the ListView. A tap on a row hides its unread marker and hands the title view
 * and position to the ItemMultClickListener. Without a listener, a tap does nothing, and the
 * marker stays.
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
import com.jalvevex.ant_nest_machinery.bean.CompanyNewsBean;

import java.util.List;

/**
 * 消息列表的适配器
 */
public class OrderNewsLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Shared with the caller; getCount treats null as empty, but the other methods assume a
     * non-null list.
     */
    private List<CompanyNewsBean.DataEntity.DatasEntity> listData;

    private ItemMultClickListener mItemClickListener;

    public OrderNewsLvAdapter(Context mContext, List<CompanyNewsBean.DataEntity.DatasEntity> listData) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.listData = listData;
    }

    //追加数据并刷新
    public void addAll(List<CompanyNewsBean.DataEntity.DatasEntity> list) {
        // Appends at the end, so existing rows keep their positions before the refresh.
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMultClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    //清空
    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // view is set in both branches, either to a new inflation or to the recycled convertView,
        // before anything is bound to it.
        View view=null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_system_news_lv, null);
            viewHolder.item_pic_iv = (ImageView) view.findViewById(R.id.item_pic_iv);
            viewHolder.item_title_tv = (TextView) view.findViewById(R.id.item_title_tv);
            viewHolder.item_time_tv = (TextView) view.findViewById(R.id.item_time_tv);
            viewHolder.item_descrip_tv = (TextView) view.findViewById(R.id.item_descrip_tv);
            viewHolder.item_number_tv = (TextView) view.findViewById(R.id.item_number_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The avatar is requested on every bind, so a recycled row shows the image of its new
        // message. A null or empty url becomes "" and shows the placeholder drawable.
        String url = listData.get(position).getAvatar();
        if (TextUtils.isEmpty(url))
            url = "";
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null).cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();
        ImageLoader.getInstance().displayImage(url, viewHolder.item_pic_iv, options);
        viewHolder.item_title_tv.setText( listData.get(position).getNickname());
        viewHolder.item_descrip_tv.setText(listData.get(position).getContent());
        // Only the exact text 未读 shows the marker. Any other status, including null, uses GONE, so
        // the marker takes no space.
        if ("未读".equals(listData.get(position).getStatus())) {
            viewHolder.item_number_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_number_tv.setVisibility(View.GONE);
        }
        viewHolder.item_time_tv.setText(listData.get(position).getCreate_time());
//设置点击监听
        final  ViewHolder holder = viewHolder;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // The marker is hidden on screen only. The item's status in listData is not
                    // changed here, so the next bind again decides visibility from that status.
                    holder.item_number_tv.setVisibility(View.GONE);
                    mItemClickListener.onItemClick(holder.item_title_tv, position);

                }
            }
        });
        return view;
    }

    /**
     * Caches a message row's child views in its tag for reuse.
     */
    public class ViewHolder {
        public ImageView item_pic_iv;
        public TextView item_title_tv;
        public TextView item_time_tv;
        public TextView item_descrip_tv;
        public TextView item_number_tv;
    }
}
