/*
 * Backs the list of orders the user has published. Each row shows the order's status text, a
 * nested one-goods list and up to four action buttons whose visibility and labels depend on the
 * status. getView builds a nested OrderMyPushSingleLvAdapter for the row and maps the status
 * string to an index through statusList. It then sets the buttons by that index and reports taps
 * to the ItemMoreClickListener as (status index, button number 1 to 4, position). addAll and
 * clearAll change the backing list in place and refresh the view.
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
import com.jalvevex.ant_nest_machinery.bean.OrderMyPushSingleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的订单列表的适配器
 */
public class OrderMyPushLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The caller's list is kept by reference, so addAll and clearAll change that same list.
     * getCount treats null as empty, but addAll, clearAll, getItem and getView assume the list is
     * non-null.
     */
    private List<OrderMyPushSingleBean.DataBean.DatasBean> listData;
    /**
     * May stay null; each button tap checks it and does nothing without it. Because taps read the
     * field when they happen, setItemClickListener can be called after rows are shown.
     */
    private ItemMoreClickListener mItemClickListener;

    public OrderMyPushLvAdapter(Context mContext, List<OrderMyPushSingleBean.DataBean.DatasBean> listData) {
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext=mContext;
        this.listData = listData;
    }


    //追加数据并刷新
    public void addAll(List<OrderMyPushSingleBean.DataBean.DatasBean> list) {
        // New orders go at the end, so existing positions keep their rows. notifyDataSetChanged
        // makes the ListView ask for its views again.
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemMoreClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    //清空
    public void clearAll() {
        // Empties the shared list in place, so getCount becomes 0 on the refresh that follows.
        listData.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns the whole order at position i and throws IndexOutOfBoundsException when i is outside
     * 0 to size-1.
     */
    public OrderMyPushSingleBean.DataBean.DatasBean getOrerBeans(int i) {
        return listData.get(i);
    }
    //获取具体商品信息
    public  OrderMyPushSingleBean.DataBean.DatasBean.GoodsInfoBean getListData(int i) {
        // Returns only the goods entry of the order at i, the same object getView hands to the
        // nested adapter.
        return listData.get(i).getGoods_info();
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
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new nested adapter is made on every call, even for a recycled row, so the goods list
        // always matches the order now at this position.
        OrderMyPushSingleLvAdapter adapter = null ;
        //只有已完成且待评价的订单，子条目才进入评价
        if ("已完成".equals(listData.get(position).getStatus())
                && "待评价".equals(listData.get(position).getSeller_review_status())) {
            // Review mode is on only when both texts match. For example, an order that is 已完成 with
            // 已评价 takes the else branch and passes false.
            adapter = new OrderMyPushSingleLvAdapter(mContext, listData.get(position).getGoods_info(), listData.get(position).getId(), true);
        } else {
            adapter = new OrderMyPushSingleLvAdapter(mContext, listData.get(position).getGoods_info(), listData.get(position).getId(), false);
        }
        // Inflation, view lookup and the filling of statusList happen only for a new row view. A
        // recycled view brings its ViewHolder back from its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_order_my_push_lv, null);
            //状态在列表中的下标即 getStatus 的返回值
            statusList.add("已报价");
            statusList.add("已付款");
            statusList.add("已完成");

            statusList.add("已取消");
            statusList.add("已关闭");
            viewHolder.item_btn1_tv=view.findViewById(R.id.item_btn1_tv);
            viewHolder.item_btn2_tv=view.findViewById(R.id.item_btn2_tv);
            viewHolder.item_btn3_tv=view.findViewById(R.id.item_btn3_tv);
            viewHolder.item_btn4_tv=view.findViewById(R.id.item_btn4_tv);
            viewHolder.item_type_tv=view.findViewById(R.id.item_type_tv);
            viewHolder.order_status_tv=view.findViewById(R.id.order_status_tv);
            viewHolder.item_order_goods_number_tv=view.findViewById(R.id.item_order_goods_number_tv);
            viewHolder.item_order_goods_price_tv=view.findViewById(R.id.item_order_goods_price_tv);
            viewHolder.item_order_refuse_reson_tv=view.findViewById(R.id.item_order_refuse_reson_tv);
            viewHolder.item_order_forbidlv=view.findViewById(R.id.item_order_forbidlv);
            viewHolder.item_order_forbid_linear=view.findViewById(R.id.item_order_forbid_linear);
            viewHolder.push_order_operation=view.findViewById(R.id.push_order_operation);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The status text becomes its index: 已付款 gives 1, and text not in the list gives 0, so it
        // gets the 已报价 buttons. The value is final so the click listeners below capture it.
        final int status = getStatus(listData.get(position).getStatus());
        viewHolder.order_status_tv.setText(listData.get(position).getStatus());

        // The count is the literal 1 after the string resource, matching the single goods entry
        // the nested adapter shows.
        viewHolder.item_order_goods_number_tv.setText(mContext.getString( R.string.mine_order_all) + "" + "1" + "件商品");
        viewHolder.item_order_forbidlv.setAdapter(adapter);

        //按状态设定显示的按钮
        switch (status) {

            // Shows the operation bar with only buttons 3 and 4. Buttons 1 and 2 are INVISIBLE
            // rather than GONE, so they keep their space and the right-hand buttons stay in place.
            case 0: //已报价
                viewHolder.push_order_operation.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder. item_btn3_tv.setText("选择报价人");
                viewHolder. item_btn4_tv.setText("取消订单");
                break;
            // Only button 4 remains, labelled 完成.
            case 1://已付款
                viewHolder.push_order_operation.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("完成");
                break;
            case 2://已完成

                // Labels for buttons 1 and 3 are set, but those buttons stay INVISIBLE. Only
                // button 4 shows: greyed and reading 已评价 once reviewed, otherwise reading 去评价.
                // This case and cases 3 and 4 leave push_order_operation's visibility as it
                // already is.
                if("已评价".equals(listData.get(position).getSeller_review_status())){
                    viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn1_tv.setText("申请售后");
                    viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn3_tv.setText("删除");
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                    viewHolder.item_btn4_tv.setText("已评价");
                }else{
                    viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn1_tv.setText("申请售后");
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn4_tv.setText("去评价");
                }
                break;
            // 已取消 and 已关闭 fall through to one layout, with only button 4 shown, labelled 删除.
            case 3://已取消
            case 4://已关闭
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("删除");
                break;

        }
        //设置点击监听
        viewHolder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 1, position);
                }
            }
        });
        viewHolder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 2, position);
                }
            }
        });
        viewHolder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 3, position);
                }
            }
        });
        viewHolder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemMulViewClick(status, 4, position);
                }
            }
        });
        return view;
    }

    /**
     * Holds the known status strings in order; their indices are the codes used by the switch in
     * getView and sent to the listener.
     */
    private List<String> statusList = new ArrayList<>();//所有状态
    private List<Integer> selectList = new ArrayList<>();

    /**
     * contains followed by indexOf gives the first index of the text; null or unknown text returns
     * 0.
     */
    private int getStatus(String status) {
        if (statusList.contains(status))
            return statusList.indexOf(status);
        else
            return 0;
    }

    /**
     * Caches a row's child views in its tag so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public TextView item_order_goods_number_tv;
        public TextView item_order_goods_price_tv;
        public TextView item_type_tv;
        public ListView item_order_forbidlv;
        public LinearLayout item_order_forbid_linear;
        public TextView item_order_refuse_reson_tv;
        public TextView order_status_tv;
        public TextView item_btn1_tv;
        public TextView item_btn2_tv;
        public TextView item_btn3_tv;
        public TextView item_btn4_tv;
        public RelativeLayout push_order_operation;
    }
}
