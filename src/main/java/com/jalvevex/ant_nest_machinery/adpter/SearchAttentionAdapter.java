package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.ant_nest_machinery.R;

import java.util.List;
import java.util.Map;

/**
 * Users found by the follow search. Each row is a map with "icon" (avatar URL), "name",
 * "attention" ("已关注" or "未关注") and "userID"; its button follows or unfollows the user.
 */
public class SearchAttentionAdapter extends RecyclerView.Adapter<SearchAttentionAdapter.MViewHolder> {

    /**
     * Told which row's button was tapped, with that row's map.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(Map<String, Object> map, int index);
    }

    private Context mContext;
    private List<Map<String, Object>> listData;
    private ItemChildClickListener mItemChildClickListener;

    public SearchAttentionAdapter(Context context, List<Map<String, Object>> listData) {
        mContext = context;
        this.listData = listData;
    }

    public void setItemChildClickListener(ItemChildClickListener listener) {
        this.mItemChildClickListener = listener;
    }

    /**
     * Shows the given rows. The list is kept, not copied, so it may be the one already held.
     */
    public void update(List<Map<String, Object>> list) {
        this.listData = list;
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at position with map and redraws it.
     */
    public void updata(Map<String, Object> map, int position) {
        listData.set(position, map);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {
        final Map<String, Object> map = listData.get(position);
        Glide.with(mContext).load(map.get("icon") + "")
                .placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).into(holder.item_icon_iv);
        holder.item_name_tv.setText(map.get("name") + "");
        // A followed user shows 已关注 on a grey button; a tap then unfollows. Otherwise 关注.
        boolean followed = "已关注".equals(map.get("attention"));
        holder.item_attention_tv.setSelected(followed);
        holder.item_attention_tv.setText(followed ? "已关注" : "关注");
        holder.item_attention_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemChildClickListener != null) {
                    mItemChildClickListener.onItemChildClick(map, holder.getAdapterPosition());
                }
            }
        });
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_icon_iv;
        public TextView item_name_tv;
        public TextView item_attention_tv;

        public MViewHolder(View view) {
            super(view);
            item_icon_iv = (ImageView) view.findViewById(R.id.item_icon_iv);
            item_name_tv = (TextView) view.findViewById(R.id.item_name_tv);
            item_attention_tv = (TextView) view.findViewById(R.id.item_attention_tv);
        }
    }
}
