/*
 * Binds a list of quoted-order records to the rows of a ListView. Each row shows a status label,
 * the quoted price with its unit and the goods total, plus a nested one-row list built by
 * OrderReceiveSingleLvAdapter from the record's goods info. addAll and clearAll change the
 * caller's list in place and then call notifyDataSetChanged so the view redraws. getView resolves
 * a status index through getStatus and uses it to choose which of the four row buttons show and
 * what they say. A tap on any button is forwarded to the registered ItemMoreClickListener with
 * that status, the button number 1 to 4 and the row position.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveQuotedBean;

import java.util.ArrayList;
import java.util.List;

public class OrderReceiveLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The constructor stores the caller's reference, so addAll and clearAll change the caller's
     * own list. getCount treats null as empty, but addAll, clearAll, getItem and getView
     * dereference it directly.
     */
    private List<OrderReceiveQuotedBean.DataBean.DatasBean> listData;
    /**
     * Status strings whose index is the code switched on in getView. getView appends all five each
     * time it inflates a new row view, so the list grows by five per inflated row; lookups stay
     * stable only because indexOf returns the first match.
     */
    private List<String> statusList = new ArrayList<>();
    private ItemMoreClickListener mItemClickListener;

    /**
     * Caches a row's child views and is stored as the row's tag, so a reused row skips every
     * findViewById call.
     */
    public static class ViewHolder {
        public TextView item_btn1_tv, item_btn2_tv, item_btn3_tv, item_btn4_tv, item_order_refuse_reson_tv;
        public TextView item_type_tv, order_status_tv,item_order_goods_number_tv,item_order_goods_price_tv;
        public ListView item_order_forbidlv;
        public LinearLayout item_order_forbid_linear;
        public RelativeLayout push_order_operation;

    }

    public OrderReceiveLvAdapter(Context context, List<OrderReceiveQuotedBean.DataBean.DatasBean> listDatas) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.listData = listDatas;
    }

    public void addAll(List<OrderReceiveQuotedBean.DataBean.DatasBean> mlistDatas) {
        listData.addAll(mlistDatas);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMoreClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void clearAll() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Like getItem, this throws IndexOutOfBoundsException for a position outside the backing list.
     */
    public OrderReceiveQuotedBean.DataBean.DatasBean getOrerBeans(int position){
        return listData.get(position);
    }

    /**
     * Returns the nested goods info of the record at the position, which is what the child adapter
     * shows.
     */
    public OrderReceiveQuotedBean.DataBean.DatasBean.GoodsInfoBean getListData(int position){
        return listData.get(position).getGoods_info();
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new child adapter is built on every bind, even for reused rows. The condition compares
        // two fixed, different strings, so the child always gets isReview false and its row tap
        // opens the detail screen with evaluate flag 0.
        final OrderReceiveSingleLvAdapter orderGoodsLvAdapter = "已完成".equals("已报价")?
                new OrderReceiveSingleLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getOrder_id(),true):
                new OrderReceiveSingleLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getOrder_id(),false);

        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not resolved
            // against the ListView.
            convertView = layoutInflater.inflate(R.layout.item_order_my_receive_lv, null);
            holder = new ViewHolder();
            // These five entries fix the codes: the first string maps to 0, the next to 1, and so
            // on up to 4.
            statusList.add("已报价");
            statusList.add("已接单");
            statusList.add("已完成");
            statusList.add("已取消");
            statusList.add("已关闭");
            holder.item_btn1_tv = (TextView) convertView.findViewById(R.id.item_btn1_tv);
            holder.item_btn2_tv = (TextView) convertView.findViewById(R.id.item_btn2_tv);
            holder.item_btn3_tv = (TextView) convertView.findViewById(R.id.item_btn3_tv);
            holder.item_btn4_tv = (TextView) convertView.findViewById(R.id.item_btn4_tv);
            holder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
            holder.order_status_tv = (TextView) convertView.findViewById(R.id.order_status_tv);
            holder.item_order_goods_number_tv= (TextView) convertView.findViewById(R.id.item_order_goods_number_tv);
            holder.item_order_goods_price_tv= (TextView) convertView.findViewById(R.id.item_order_goods_price_tv);
            holder.item_order_refuse_reson_tv = (TextView) convertView.findViewById(R.id.item_order_refuse_reson_tv);
            holder.item_order_forbidlv = (ListView) convertView.findViewById(R.id.item_order_forbidlv);
            holder.item_order_forbid_linear = (LinearLayout) convertView.findViewById(R.id.item_order_forbid_linear);
            holder.push_order_operation = (RelativeLayout) convertView.findViewById(R.id.push_order_operation);
            // The holder is only created here; any reused view must already carry this tag or the
            // cast below fails.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The lookup uses a fixed string rather than a field of the record, and that string is
        // always entry 0 when present (getStatus also returns 0 when absent). So every row takes
        // case 0: the operation bar is visible and only the fourth button shows, with the cancel
        // text.
        final int status = getStatus("已报价");
        holder.order_status_tv.setText("已报价");
        // Price and unit are joined with no separator; for example, a price of 120 with the unit 台
        // gives 报价： 120台.
        holder.item_type_tv.setText("报价： "+listData.get(position).getPrice()+listData.get(position).getUnit());
        // The total is read from the nested goods info, not from the order record itself.
        holder.item_order_goods_price_tv.setText("合计："+"¥ "+listData.get(position).getGoods_info().getTotal_money());
        holder.item_order_forbidlv.setAdapter(orderGoodsLvAdapter);

        // Each case sets visibility, background and text explicitly because row views are reused,
        // and a property a case leaves alone keeps the value from the row last bound. Cases 5 and
        // 6 never touch push_order_operation, and any other value changes nothing.
        switch (status) {
            case 0:
                holder.push_order_operation.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("取消订单");
                break;
            case 1:
                holder.push_order_operation.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("拒绝");
                holder.item_btn4_tv.setText("完成");
                break;
            case 2:
                holder.push_order_operation.setVisibility(View.GONE);
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.INVISIBLE);
                holder.item_btn1_tv.setText("申请售后");
                holder.item_btn2_tv.setText("退货/退款");
                holder.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
                holder.item_btn3_tv.setText("已评价");
                holder.item_btn4_tv.setText("删除");
                break;
            case 5:
                holder.item_btn1_tv.setVisibility(View.VISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn1_tv.setText("申请售后");
                holder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn3_tv.setText("删除");
                holder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                holder.item_btn4_tv.setText("已评价");
                break;
            case 6:
                holder.item_btn1_tv.setVisibility(View.INVISIBLE);
                holder.item_btn2_tv.setVisibility(View.INVISIBLE);
                holder.item_btn3_tv.setVisibility(View.INVISIBLE);
                holder.item_btn4_tv.setVisibility(View.VISIBLE);
                holder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                holder.item_btn4_tv.setText("删除");
                break;
        }

        // Listeners are replaced on every bind so the captured status and position match the row
        // now shown. mItemClickListener is read at click time, so a listener set after binding
        // still receives taps.
        holder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 1, position);
                }
            }
        });

        holder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 2, position);
                }
            }
        });

        holder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 3, position);
                }
            }
        });

        holder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 4, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns the first index of the string in statusList, or 0 when it is absent, so an unknown
     * string and the first entry both give 0. Before any row has been inflated, the list is empty
     * and every lookup gives 0.
     */
    private int getStatus(String status) {
        if (statusList.contains(status)){
            return statusList.indexOf(status);
        } else {
            return 0;
        }

    }
}
