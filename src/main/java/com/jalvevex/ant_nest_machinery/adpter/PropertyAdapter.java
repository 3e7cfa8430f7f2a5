package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.bean.LableBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Groups of choosable labels for the goods popup. Each group is a map with "type" (the group's
 * name) and "lable" (its labels, a List of String). One label can be chosen per group; a tap
 * reports (group position, label position) to onItemSubViewClick.
 */
public class PropertyAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<HashMap<String, Object>> listData;
    private ItemMoreClickListener mItemClickListener;
    /**
     * One entry per group: the id is the group's name and the title the chosen label, "" while
     * none is chosen.
     */
    private List<LableBean> selectProMap = new ArrayList<>();

    public PropertyAdapter(Context context, List<HashMap<String, Object>> list) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
    }

    /**
     * Starts every group of the list with nothing chosen.
     */
    public void initSelectProMap(List<HashMap<String, Object>> list) {
        selectProMap.clear();
        for (int i = 0; i < list.size(); i++) {
            selectProMap.add(new LableBean((String) list.get(i).get("type"), ""));
        }
    }

    public List<LableBean> getSelectProMap() {
        return selectProMap;
    }

    public void setItemClickListener(ItemMoreClickListener listener) {
        this.mItemClickListener = listener;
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
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_property_home, null);
            viewHolder.property_title_tv = (TextView) convertView.findViewById(R.id.property_title_tv);
            viewHolder.property_labels_ll = (LinearLayout) convertView.findViewById(R.id.property_labels_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String type = (String) listData.get(position).get("type");
        List<String> lables = (List<String>) listData.get(position).get("lable");
        viewHolder.property_title_tv.setText(type);
        // A recycled row drops the labels of its previous group first.
        viewHolder.property_labels_ll.removeAllViews();
        for (int j = 0; j < lables.size(); j++) {
            final String lable = lables.get(j);
            final int selectPosition = j;
            TextView lableTv = (TextView) layoutInflater.inflate(R.layout.item_property_label_home, viewHolder.property_labels_ll, false);
            lableTv.setText(lable);
            lableTv.setSelected(lable.equals(selectProMap.get(position).getTitle()));
            lableTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectProMap.set(position, new LableBean(type, lable));
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemSubViewClick(position, selectPosition);
                    }
                }
            });
            viewHolder.property_labels_ll.addView(lableTv);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView property_title_tv;
        public LinearLayout property_labels_ll;
    }
}
