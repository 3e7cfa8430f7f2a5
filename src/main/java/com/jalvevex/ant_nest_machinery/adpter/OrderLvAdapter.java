/*
 * Binds a list of orders to ListView rows. Each row shows the order's status, its total item
 * count, its total price, a nested goods list and up to four action buttons. getView turns the
 * status string into an index through statusList and uses that index to choose which buttons show
 * and what they say. A refund or cancellation application can then override those buttons and show
 * a status line. A button click reports the status index, the button number 1 to 4 and the row
 * position to the listener given to setItemClickListener.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMoreClickListener;
import com.jalvevex.ant_nest_machinery.bean.OrderAllSingleBean;

import java.util.ArrayList;
import java.util.List;

public class OrderLvAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;

        /**
         * This is the very list passed to the constructor, so addAll and clearAll change the
         * caller's list. getCount treats a null list as empty.
         */
        private List<OrderAllSingleBean.DataEntity.DatasEntity> listData;
        /**
         * May stay null; each click checks it before calling, so clicks are ignored until
         * setItemClickListener runs.
         */
        private ItemMoreClickListener mItemClickListener;
    private List<Integer> selectList = new ArrayList<>();
        /**
         * Appends after the current entries, e.g. 10 rows plus 5 loaded gives 15.
         * notifyDataSetChanged makes the ListView rebind with the new count.
         */
        public void addAll(List<OrderAllSingleBean.DataEntity.DatasEntity> list){

            listData.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * The field is read at click time, not bind time, so a listener set after rows are drawn
         * still receives later clicks.
         */
        public void setItemClickListener(ItemMoreClickListener listener){
            this.mItemClickListener = listener;
        }




        /**
         * Empties the shared list in place, so the caller's list is emptied too, then redraws with
         * zero rows.
         */
        public void clearAll(){
            listData.clear();
            notifyDataSetChanged();
        }

        /**
         * A position outside 0..size-1 makes List.get throw IndexOutOfBoundsException.
         */
        public OrderAllSingleBean.DataEntity.DatasEntity getOrerBeans(int position) {
            return listData.get(position);
        }




        /**
         * Returns the same goods list that this row's nested adapter is built from in getView.
         */
        public List<OrderAllSingleBean.DataEntity.DatasEntity.GoodsInfoEntity> getListData(int position){
            return listData.get(position).getGoods_info();
        }



        // 订单状态列表，下标即状态值
    private List<String> statusList = new ArrayList<>();




    /**
     * The context supplies the inflater and the strings and colors used in getView. The list is
     * kept by reference, not copied.
     */
    public OrderLvAdapter(Context context, List<OrderAllSingleBean.DataEntity.DatasEntity> mListData){
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
        listData = mListData;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows instead of a NullPointerException.
        return null != listData ? listData.size()  : 0;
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
        // Steps run in a fixed order: build the goods adapter, get or inflate the row, fill the
        // texts, set buttons by status, let any refund or cancel application override them, and
        // attach the click listeners. The override must come after the switch because it hides or
        // shows buttons the switch has just set.
        ViewHolder viewHolder = null;

        OrderGoodsSingleLvAdapter orderGoodsSingleLvAdapter =  null;
        // The nested goods adapter gets true only when the status is "已完成" and refund_status is
        // not "拒绝退款"; every other order gets false. A new nested adapter is built on each call,
        // whether or not the row is recycled.
        if("已完成".equals(listData.get(position).getStatus())){
            if ("拒绝退款".equals(listData.get(position).getRefund_status())){
                orderGoodsSingleLvAdapter = new OrderGoodsSingleLvAdapter(mContext,listData.get(position).getGoods_info(),listData.get(position).getId(),false);
            }else{
                orderGoodsSingleLvAdapter = new OrderGoodsSingleLvAdapter(mContext,listData.get(position).getGoods_info(),listData.get(position).getId(),true);
            }
        }else{
            orderGoodsSingleLvAdapter = new OrderGoodsSingleLvAdapter(mContext,listData.get(position).getGoods_info(),listData.get(position).getId(),false);
        }

        // A null convertView means a new row: it is inflated, and its views are looked up once and
        // cached in a ViewHolder on the tag. A recycled row just reads the holder back, so
        // everything below must be set again for the new order.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.item_order_lv,null);
            viewHolder = new ViewHolder();

            // Each new row appends these eight names again, so the list repeats. indexOf returns
            // the first match, so the indexes stay "待付款" at 0 through "已关闭" at 7. This order is
            // the index used by the switch and sent to the click listener.
            statusList.add("待付款"); statusList.add("待发货"); statusList.add("待收货"); statusList.add("待评价");
            statusList.add("已评价");  statusList.add("已完成"); statusList.add("已取消"); statusList.add("已关闭");

            viewHolder.item_btn1_tv = (TextView) convertView.findViewById(R.id.item_btn1_tv);
            viewHolder.item_btn2_tv = (TextView) convertView.findViewById(R.id.item_btn2_tv);
            viewHolder.item_btn3_tv = (TextView) convertView.findViewById(R.id.item_btn3_tv);
            viewHolder.item_btn4_tv = (TextView) convertView.findViewById(R.id.item_btn4_tv);
            viewHolder.item_type_tv = (TextView) convertView.findViewById(R.id.item_type_tv);
            viewHolder.order_status_tv = (TextView) convertView.findViewById(R.id.order_status_tv);
            viewHolder.item_order_goods_number_tv = (TextView) convertView.findViewById(R.id.item_order_goods_number_tv);
            viewHolder.item_order_goods_price_tv = (TextView) convertView.findViewById(R.id.item_order_goods_price_tv);
            viewHolder.item_order_refuse_reson_tv = (TextView) convertView.findViewById(R.id.item_order_refuse_reson_tv);
            viewHolder.item_order_forbidlv = (ListView) convertView.findViewById(R.id.item_order_forbidlv);
            viewHolder.item_order_forbid_linear = (LinearLayout) convertView.findViewById(R.id.item_order_forbid_linear);

            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For example, "已完成" gives 5 and "待评价" gives 3, while an unknown string gives 0, the same
        // as "待付款". It is final so the click listeners below can capture it.
        final int status = getStatus(listData.get(position).getStatus());
        // Adds up the count of every goods entry, e.g. counts 2 and 3 give 5, shown after the
        // mine_order_all string as "5件商品". An empty goods list gives 0.
        int number = 0 ;
        for (int i = 0; i<listData.get(position).getGoods_info().size(); i++){
                 number += listData.get(position).getGoods_info().get(i).getCount();
        }

        viewHolder.order_status_tv.setText(listData.get(position).getStatus());  // 订单状态
        viewHolder.item_order_goods_number_tv.setText(mContext.getString(R.string.mine_order_all)+ number+"件商品"); // 商品数量
        viewHolder.item_order_goods_price_tv.setText(listData.get(position).getTotal_money()); // 合计价格
               // Setting the adapter on each bind replaces the goods of whatever order this
               // recycled row showed before.
               viewHolder.item_order_forbidlv.setAdapter(orderGoodsSingleLvAdapter);
        // Each status sets every button it shows, so a recycled row keeps none of the previous
        // order's; 3 and 7 fall to default, which hides them all.
        switch (status){
            case 0:  // 待付款
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn3_tv.setText("去支付");
                viewHolder.item_btn4_tv.setText("取消订单");
                break;
            case 1:    // 待发货
                viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn1_tv.setText(R.string.mine_orders_refund);
                viewHolder.item_btn4_tv.setText("提醒发货");
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                break;
            case 2:   // 待收货
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn3_tv.setText("查看物流");
                viewHolder.item_btn4_tv.setText("确认收货");
                break;
            case 4:     // 已评价
                viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn1_tv.setText("申请售后");
                viewHolder.item_btn2_tv.setText("退货/退款");
                viewHolder.item_btn3_tv.setBackgroundResource(R.color.text_font_gray);
                viewHolder.item_btn3_tv.setText("已评价");
                viewHolder.item_btn4_tv.setText("删除");
                break;
            case 5:  // 已完成
                // 待评价  和 已评价
                if ("待评价".equals(listData.get(position).getReview_status())){
                    viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn1_tv.setText("申请售后");
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn4_tv.setText("去评价");

                }else{  // 已评价
                    viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn1_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn1_tv.setText("申请售后");
                    viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
                    viewHolder.item_btn3_tv.setText("删除");
                    viewHolder.item_btn4_tv.setBackgroundResource(R.color.text_font_gray);
                    viewHolder.item_btn4_tv.setText("已评价");
                }

                break;
            case 6: // "已取消"
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
                viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
                viewHolder.item_btn4_tv.setText("删除");
                break;
            default:
                viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                viewHolder.item_btn4_tv.setVisibility(View.INVISIBLE);
                break;
        }


        // A refund or return application shows its state under the goods; with none the line is hidden.
        viewHolder.item_order_refuse_reson_tv.setVisibility(View.GONE);
       // Picks which application to show. If refund_apply's status is none of "申请退款", "已退款" and
       // "拒绝退款", cancel_apply is used, but only when its own status is one of those three;
       // otherwise refund_apply is used. Both getters are dereferenced, so each order needs both
       // objects non-null. Example: refund status "" with cancel status "已退款" goes to the cancel
       // branch.
       if (!"申请退款".equals(listData.get(position).getRefund_apply().getStatus())&&!"已退款".equals(listData.get(position).getRefund_apply().getStatus())&&!"拒绝退款".equals(listData.get(position).getRefund_apply().getStatus())){
            if ("申请退款".equals(listData.get(position).getCancel_apply().getStatus())||"已退款".equals(listData.get(position).getCancel_apply().getStatus())||"拒绝退款".equals(listData.get(position).getCancel_apply().getStatus())){
             // 取消订单的退款申请 cancel_apply
            String cancelStatus  = listData.get(position).getCancel_apply().getStatus();
            // The enclosing check already limits the status to three values, so it is never empty
            // here. The endsWith tests below then match just as equals would, e.g.
            // "已退款".endsWith("拒绝退款") is false.
            if (!cancelStatus.isEmpty()){
                // While applying, btn1 goes GONE so it takes no space. Only btn2 shows, grayed,
                // with the status text.
                if ("申请退款".equals(cancelStatus)){
                    viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_order_refuse_reson_tv.setText("申请退款中");
                    viewHolder.item_btn1_tv.setVisibility(View.GONE);
                    viewHolder.item_btn2_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setText(cancelStatus);
                    viewHolder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
                }else if ("已退款".endsWith(cancelStatus)){
                    viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_order_refuse_reson_tv.setText("已退款");
                    viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                    viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);

                }else   if ("拒绝退款".endsWith(cancelStatus)){
                    if ("已完成".equals(listData.get(position).getStatus())){
                        viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);   //显示申请售后按钮
                    }else{
                        viewHolder.item_btn1_tv.setVisibility(View.GONE);
                    }
                    viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                    viewHolder.item_order_refuse_reson_tv.setText("拒绝退款："+listData.get(position).getCancel_apply().getRefuse_reason());          // 理由

                }

            }
            }

        }else {
          // 退货退款/换货申请 refund_apply
                String refundStatus  = listData.get(position).getRefund_apply().getStatus();
                // The type picks the wording: "申请换货" gets exchange text, and any other value gets
                // return-and-refund text.
                String refundTitleStr = listData.get(position).getRefund_apply().getType();
                // Reaching this branch means refundStatus equals one of the three values, so it is
                // non-empty and the endsWith tests act as equality.
                if (!refundStatus.isEmpty()){
                    if ("申请退款".equals(refundStatus)){
                        // As in the cancel branch, btn1 goes GONE and only a grayed btn2 shows.
                        // Here its text depends on the type.
                        viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                        viewHolder.item_btn1_tv.setVisibility(View.GONE);
                        viewHolder.item_btn2_tv.setVisibility(View.VISIBLE);
                        viewHolder.item_btn4_tv.setVisibility(View.INVISIBLE);
                        viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                        if ("申请换货".equals(refundTitleStr)){
                            viewHolder.item_order_refuse_reson_tv.setText("申请换货中");
                            viewHolder.item_btn2_tv.setText("申请换货中");
                            viewHolder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
                        }else{
                            viewHolder.item_order_refuse_reson_tv.setText("申请退货退款中");
                            viewHolder.item_btn2_tv.setText("申请退货退款中");
                            viewHolder.item_btn2_tv.setBackgroundResource(R.color.text_font_gray);
                        }

                    }else if ("已退款".endsWith(refundStatus)){
                        viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                        // This text is replaced at once below, so the line ends as "同意换货" or
                        // "同意退货退款".
                        viewHolder.item_order_refuse_reson_tv.setText("已退款");

                        if ("申请换货".equals(refundTitleStr)){
                            viewHolder.item_order_refuse_reson_tv.setText("同意换货");
                        }else{
                            viewHolder.item_order_refuse_reson_tv.setText("同意退货退款");
                        }

                        viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
                        viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
                        viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
                        viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);

                    }else if ("拒绝退款".endsWith(refundStatus)){
                        // Same rule as the cancel refusal, but the reason comes from refund_apply
                        // and is prefixed by type-specific text.
                        if ("已完成".equals(listData.get(position).getStatus())){
                            viewHolder.item_btn1_tv.setVisibility(View.VISIBLE);   //显示申请售后按钮
                        }else{
                            viewHolder.item_btn1_tv.setVisibility(View.GONE);
                        }
                        viewHolder.item_order_refuse_reson_tv.setVisibility(View.VISIBLE);
                        if ("申请换货".equals(refundTitleStr)){
                            viewHolder.item_order_refuse_reson_tv.setText("拒绝换货:"+listData.get(position).getRefund_apply().getRefuse_reason());          // 理由
                        }else{
                            viewHolder.item_order_refuse_reson_tv.setText("拒绝退货退款:"+listData.get(position).getRefund_apply().getRefuse_reason());          // 理由
                        }

                    }

                }

        }


        // The listeners are replaced on every bind, so a recycled row reports this order's status
        // and position, not the previous one's. The status sent is the switch index, not the
        // application state, so btn2 showing "申请退款" on a "待发货" order reports status 1 with button
        // 2.
        viewHolder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 按钮1：回传订单状态、按钮序号和位置
                if (null!=mItemClickListener)
                    mItemClickListener.onItemMulViewClick(status,1,position);
            }
        });

        viewHolder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮2：回传订单状态、按钮序号和位置
                if (null!=mItemClickListener)
                    mItemClickListener.onItemMulViewClick(status,2,position);
            }
        });

        viewHolder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮3：回传订单状态、按钮序号和位置
                if (null!=mItemClickListener)
                    mItemClickListener.onItemMulViewClick(status,3,position);

            }
        });

        viewHolder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮4：回传订单状态、按钮序号和位置
                if (null!=mItemClickListener)
                    mItemClickListener.onItemMulViewClick(status,4,position);
            }
        });

        return convertView;
    }


    /**
     * A status missing from the list, null included, falls back to 0. Callers therefore cannot
     * tell "待付款" from an unknown status.
     */
    private int getStatus(String status){

        if (statusList.contains(status)) {
            return statusList.indexOf(status);
        }else {
            return 0;
        }

    }

    /**
     * Holds the row's views so findViewById runs only once per inflated row. It travels with the
     * row through setTag and getTag.
     */
    public static class ViewHolder{
        public TextView item_btn1_tv;
        public TextView item_btn2_tv;
        public TextView item_btn3_tv;
        public TextView item_btn4_tv;
        public TextView item_type_tv;
        public TextView order_status_tv;
        public TextView item_order_goods_number_tv;
        public TextView item_order_goods_price_tv;
        public TextView item_order_refuse_reson_tv;
        public ListView item_order_forbidlv;
        public LinearLayout item_order_forbid_linear;
    }



}
