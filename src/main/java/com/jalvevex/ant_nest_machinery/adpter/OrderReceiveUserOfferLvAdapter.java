/*
 * Lists orders the user received with quoted offers. Each row shows the status, the quote with its
 * unit, the total and a nested one-row goods list. Up to four action buttons are shown, and their
 * visibility, text and background depend on the status. getView turns the status string into an
 * index through statusList and passes that index, the button number (1–4) and the row position to
 * the ItemMoreClickListener. The listener therefore has to read buttons by status index. addAll
 * and clearAll change the list given to the constructor in place and then refresh.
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
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveUserOfferBean;

import java.util.ArrayList;
import java.util.List;

public class OrderReceiveUserOfferLvAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Kept by reference from the constructor, so addAll and clearAll also change the caller's
	 * list. getCount tolerates null, but every other method needs a non-null list.
	 */
	private List<OrderReceiveUserOfferBean.DataBean.DatasBean> listData;
	private Context mContext;
	/**
	 * Status strings in index order: quoted 0, accepted 1, completed 2, cancelled 3, closed 4. The
	 * five are appended each time a row view is inflated, but indexOf returns the first match, so
	 * the mapping stays 0–4.
	 */
	private List<String> statusList = new ArrayList<String>();
	
	private ItemMoreClickListener mItemClickListener;

	public OrderReceiveUserOfferLvAdapter(Context mContext,
										  List<OrderReceiveUserOfferBean.DataBean.DatasBean > listData) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.listData = listData;
	}
	/**
	 * Appends to the current rows rather than replacing them, then refreshes the list view.
	 */
	public void addAll(List<OrderReceiveUserOfferBean.DataBean.DatasBean> list) {
		listData.addAll(list);
		notifyDataSetChanged();
	}
	public void setItemClickListener(ItemMoreClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
	/**
	 * Empties the shared list in place, then refreshes, so the caller's list is emptied too.
	 */
	public void clearAll() {
		listData.clear();
		notifyDataSetChanged();
	}

	/**
	 * Position must be within 0..getCount()-1, or List.get throws.
	 */
	public OrderReceiveUserOfferBean.DataBean.DatasBean getOrerBeans(int position){
		return listData.get(position);
	}
	/**
	 * The goods entry of the row, the same object handed to the nested adapter in getView.
	 */
	public OrderReceiveUserOfferBean.DataBean.DatasBean.GoodsInfoBean getListData(int position){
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new nested adapter is built on every bind from this row's goods entry and order id.
		// Its review flag is true only when the status is 已完成 (completed) and the user review
		// status is 待评价 (awaiting review). Every other combination, a null status included, gives
		// false.
		OrderReceiveSingleUserOfferLvAdapter adapter;
		 if ("已完成".equals(listData.get(position).getStatus())){
			if ("待评价".equals(listData.get(position).getUser_review_status())){
				adapter = new OrderReceiveSingleUserOfferLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),true);
			}
			else {
				adapter = new OrderReceiveSingleUserOfferLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),false);
			}
		 }else {
			 adapter = new OrderReceiveSingleUserOfferLvAdapter(mContext, listData.get(position).getGoods_info(),listData.get(position).getId(),false);
		 }

		ViewHolder viewHolder = null;
		// statusList is filled here, before getStatus runs further down, so the first bind of a
		// new view already has the list populated.
		if (null == convertView) {
			convertView = layoutInflater.inflate(
					R.layout.item_order_my_receive_lv, null);
			viewHolder = new ViewHolder();
			statusList.add("已报价");
			statusList.add("已接单");
			statusList.add("已完成");
			statusList.add("已取消");
			statusList.add("已关闭");
			viewHolder.item_btn1_tv = (TextView) convertView
					.findViewById(R.id.item_btn1_tv);
			viewHolder.item_btn2_tv = (TextView) convertView
					.findViewById(R.id.item_btn2_tv);
			viewHolder.item_btn3_tv = (TextView) convertView
					.findViewById(R.id.item_btn3_tv);
			viewHolder.item_btn4_tv = (TextView) convertView
					.findViewById(R.id.item_btn4_tv);
			viewHolder.item_type_tv = (TextView) convertView
					.findViewById(R.id.item_type_tv);
			viewHolder.order_status_tv = (TextView) convertView
					.findViewById(R.id.order_status_tv);
			viewHolder.item_order_goods_number_tv = (TextView) convertView
					.findViewById(R.id.item_order_goods_number_tv);
			viewHolder.item_order_goods_price_tv = (TextView) convertView
					.findViewById(R.id.item_order_goods_price_tv);
			viewHolder.item_order_refuse_reson_tv = (TextView) convertView
					.findViewById(R.id.item_order_refuse_reson_tv);
			viewHolder.item_order_forbidlv = (ListView) convertView
					.findViewById(R.id.item_order_forbidlv);
			viewHolder.item_order_forbid_linear = (LinearLayout) convertView
					.findViewById(R.id.item_order_forbid_linear);
			viewHolder.push_order_operation = (RelativeLayout) convertView
					.findViewById(R.id.push_order_operation);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
			viewHolder.order_status_tv.setText(listData.get(position).getStatus());
			// Price and unit are joined with no separator, e.g. price "100" and unit "/h" give
			// "报价： 100/h".
			viewHolder.item_type_tv.setText("报价： "+listData.get(position).getPrice()+listData.get(position).getUnit());
			viewHolder.item_order_goods_price_tv.setText("合计：¥ "+listData.get(position).getTotal_money());
		// Setting the new nested adapter on every bind keeps a recycled row from showing the
		// previous order's goods.
		viewHolder.item_order_forbidlv.setAdapter(adapter);
		// A null or unknown status string maps to 0 and gets the quoted-state buttons. The
		// variable is final so the click listeners below can capture it.
		final int status=getStatus(listData.get(position).getStatus());
		// Each case sets the visibility of all four buttons, but only some cases set text,
		// background or the visibility of push_order_operation.
		switch (status){
			case 0://已报价
				viewHolder.push_order_operation.setVisibility(View.VISIBLE);
				viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
				viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
				viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
				viewHolder.item_btn4_tv.setText("取消订单");
				break;
			case 1://已接单
				viewHolder.push_order_operation.setVisibility(View.VISIBLE);
				viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn3_tv.setVisibility(View.VISIBLE);
				viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
				viewHolder.item_btn3_tv.setBackgroundResource(R.color.main_bg);
				viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
				viewHolder.item_btn3_tv.setText("拒绝");
				viewHolder.item_btn4_tv.setText("完成");
				break;

			case 2://已完成
				// Reviewed: only button 4 is visible, reading 已评价 (reviewed) on the gray
				// background. Buttons 1 and 3 get labels but stay invisible.
				if ("已评价".equals(listData.get(position).getUser_review_status())){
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
				}
				else {
					// Not yet reviewed: only button 4 is visible, reading 去评价 (go review) on the
					// main background.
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
			case 5:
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
				break;
			// Cancelled and closed share one layout: only button 4, labelled 删除 (delete).
			case 3://已取消
			case 4://已关闭
				viewHolder.item_btn1_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn2_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn3_tv.setVisibility(View.INVISIBLE);
				viewHolder.item_btn4_tv.setVisibility(View.VISIBLE);
				viewHolder.item_btn4_tv.setBackgroundResource(R.color.main_bg);
				viewHolder.item_btn4_tv.setText("删除");
				break;

			default:
				break;
		}
		// Each button reports the status index, its own number and the row position. For example,
		// tapping button 4 on a completed row at position 2 calls onItemMulViewClick(2, 4, 2).
		// Listeners are set again on every bind, so a recycled view reports the current row, and
		// clicks do nothing while no listener is set.
		viewHolder.item_btn1_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mItemClickListener) {
					mItemClickListener.onItemMulViewClick(status,1,position);
				}
			}
		});
		viewHolder.item_btn2_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mItemClickListener) {
					mItemClickListener.onItemMulViewClick(status,2,position);
				}
			}
		});
		viewHolder.item_btn3_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mItemClickListener) {
					mItemClickListener.onItemMulViewClick(status,3,position);
				}
			}
		});
		viewHolder.item_btn4_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mItemClickListener) {
					mItemClickListener.onItemMulViewClick(status,4,position);
				}
			}
		});
		
		
		return convertView;
	}
/**
 * Returns the index of value in statusList, or 0 when it is absent, null included; e.g. 已取消 gives
 * 3.
 */
private int getStatus(String value){
	if (statusList.contains(value)){
		return statusList.indexOf(value);
	}
	return 0;
}
	/**
	 * Holds the child views of one order row, kept as the row view's tag.
	 */
	public static class ViewHolder {
		public TextView item_btn1_tv,item_btn2_tv,item_btn3_tv,item_btn4_tv,item_type_tv;
		public TextView order_status_tv,item_order_goods_number_tv,item_order_goods_price_tv,item_order_refuse_reson_tv;
		public RelativeLayout push_order_operation;
		public ListView item_order_forbidlv;
		public LinearLayout item_order_forbid_linear;
	}

}
