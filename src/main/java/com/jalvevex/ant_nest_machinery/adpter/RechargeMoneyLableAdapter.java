/*
 * Shows the recharge amounts as selectable cells and reports taps to a listener. A tap does not
 * change the selection itself. The highlight follows mSelection, which changes only through
 * setSelection. getView compares each position with mSelection, so a new selection appears only
 * once the cells are bound again.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemClickListener;
import com.jalvevex.ant_nest_machinery.bean.RechargeFlowCheckBean;

import java.util.List;

/**
 * Grid of recharge amounts: each cell shows the amount and, under the given kind (e.g. 话费), its
 * price. The cell at the selection shows selected.
 */
public class RechargeMoneyLableAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<RechargeFlowCheckBean.DataBean.FlowsBean> listData;
    private String mType;
    private ItemClickListener mItemClickListener;
    /**
     * The selected cell, -1 while none is.
     */
    private int mSelection = -1;

    public RechargeMoneyLableAdapter(Context context, List<RechargeFlowCheckBean.DataBean.FlowsBean> list, String type) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = list;
        this.mType = type;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Only stores the position and does not call notifyDataSetChanged, so visible cells keep their
     * old state until they are rebound. A value that matches no position, such as -1, clears the
     * highlight.
     */
    public void setSelection(int position) {
        this.mSelection = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // A new cell caches its views in a ViewHolder kept as the tag; a recycled cell reads the
        // holder back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_recharge_money_home, null);
            viewHolder.item_money_ll = (LinearLayout) convertView.findViewById(R.id.item_money_ll);
            viewHolder.item_money_tv = (TextView) convertView.findViewById(R.id.item_money_tv);
            viewHolder.item_money_price_tv = (TextView) convertView.findViewById(R.id.item_money_price_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RechargeFlowCheckBean.DataBean.FlowsBean item = listData.get(position);
        // getV supplies the amount text of the cell.
        viewHolder.item_money_tv.setText(item.getV());
        // A type of 话费 and an inprice of 9.8 give "话费 售价9.8".
        viewHolder.item_money_price_tv.setText(mType + " 售价" + item.getInprice());
        // This runs on every bind and sets either true or false, so a recycled cell drops the
        // highlight of the position it showed before.
        viewHolder.item_money_ll.setSelected(position == mSelection);
        // The tap leaves mSelection unchanged; only the view and position are passed to the
        // listener.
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
        public LinearLayout item_money_ll;
        public TextView item_money_tv;
        public TextView item_money_price_tv;
    }
}
