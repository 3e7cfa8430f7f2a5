/*
 * Renders one goods entry of an order as a single-row list: it inflates an item layout, fills the
 * text fields and image from the wrapped goods-info object, and makes the whole row open
 * PushOrderDetailActivity. OrderReceiveUserOfferLvAdapter.getView creates one of these for each
 * order row. It passes in the order id and a flag that is true only for completed orders awaiting
 * review. That flag decides the evaluate-flag extra sent in the detail Intent.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.PushOrderDetailActivity;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveUserOfferBean;

public class OrderReceiveSingleUserOfferLvAdapter extends BaseAdapter {
	/**
	 * Caches the child views of an inflated row, so a recycled view skips the findViewById
	 * lookups; it is stored as the row view's tag.
	 */
	public class ViewHolder {
		public TextView item_goods_name_tv,item_goods_descrip_tv,item_goods_ratingbar_tv;
		public RatingBar item_goods_ratingbar;
		public TextView item_goods_lable_tv,item_goods_price_tv,item_goods_overdue_tv,item_goods_number_tv,item_goods_attr_tv;
		public RelativeLayout item_goods_sub_rl,item_goods_add_rl;
		public TextView item_goods_sum_tv;
		public ImageView item_goods_pic_iv;
		public LinearLayout item_delete_linear,item_showinfo_linear,item_delete_confirm_linear;
		public CountdownView cv_countdownView;
		public LinearLayout item_countdown_ll;
	}

	private LayoutInflater layoutInflater;
	private Context mContext;
	private ItemMultClickListener mItemClickListener;
	/**
	 * The single goods entry shown; when it is null getCount reports zero rows, so getView is not
	 * asked to bind anything.
	 */
	private OrderReceiveUserOfferBean.DataBean.DatasBean.GoodsInfoBean listData;
	private int curposition = 0;
	/**
	 * Sent to the detail screen as a decimal string, e.g. 42 becomes "42".
	 */
	private int orderId = 0;

	/**
	 * Keeps the context, goods entry, order id and review flag; isReview true makes a row click
	 * send evaluate flag 1 instead of 0.
	 */
	public OrderReceiveSingleUserOfferLvAdapter(Context mContext,
												OrderReceiveUserOfferBean.DataBean.DatasBean.GoodsInfoBean listData, int orderId,boolean isReview) {
		layoutInflater = LayoutInflater.from(mContext);
		this.mContext = mContext;
		this.orderId = orderId;
		this.listData=listData;
		this.isReview=isReview;
	}

	public void setItemClickListener(ItemMultClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}


	@Override
	public int getCount() {
		// One row when a goods entry exists and none for null, so position is always 0 in the
		// other methods.
		return listData != null ? 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the same entry whatever the position.
		return listData;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * Set by the parent adapter: true only when the order status is the completed value and the
	 * user review status is the awaiting-review value.
	 */
	boolean  isReview;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// New-view path: inflate, look up every child once, keep them in a ViewHolder attached
		// with setTag, then start the image load.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_order_my_push_goods_lv, null);
			viewHolder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);
			viewHolder.item_delete_linear= (LinearLayout) convertView.findViewById(R.id.item_delete_linear);
			viewHolder.item_showinfo_linear= (LinearLayout) convertView.findViewById(R.id.item_showinfo_linear);
			viewHolder.item_goods_name_tv=(TextView)convertView.findViewById(R.id.item_goods_name_tv);
			viewHolder.item_goods_descrip_tv=(TextView)convertView.findViewById(R.id.item_goods_descrip_tv);
			viewHolder.item_goods_ratingbar=(RatingBar)convertView.findViewById(R.id.item_goods_ratingbar);
			viewHolder.item_goods_ratingbar_tv=(TextView)convertView.findViewById(R.id.item_goods_ratingbar_tv);
			viewHolder.item_goods_lable_tv=(TextView)convertView.findViewById(R.id.item_goods_lable_tv);
			viewHolder.item_goods_price_tv=(TextView)convertView.findViewById(R.id.item_goods_price_tv);
			viewHolder.item_goods_overdue_tv=(TextView)convertView.findViewById(R.id.item_goods_overdue_tv);
			viewHolder.item_goods_number_tv=(TextView)convertView.findViewById(R.id.item_goods_number_tv);
			viewHolder.item_goods_attr_tv=(TextView)convertView.findViewById(R.id.item_goods_attr_tv);
			viewHolder.cv_countdownView= (CountdownView)convertView. findViewById(R.id. cv_countdownView);
			viewHolder.item_goods_sub_rl=(RelativeLayout)convertView.findViewById(R.id.item_goods_sub_rl);
			viewHolder.item_goods_sum_tv=(TextView)convertView.findViewById(R.id.item_goods_sum_tv);
			viewHolder.item_goods_add_rl=(RelativeLayout)convertView.findViewById(R.id.item_goods_add_rl);
			viewHolder.item_delete_confirm_linear=(LinearLayout)convertView.findViewById(R.id.item_delete_confirm_linear);
			viewHolder.item_countdown_ll=(LinearLayout)convertView.findViewById(R.id.item_countdown_ll);
			convertView.setTag(viewHolder);
			// The image is requested only in this branch, so a recycled view keeps the picture it
			// got when first inflated. A null or empty URL becomes "", which the options below map
			// to the placeholder through showImageForEmptyUri.
			String imgUrl =listData.getImg();
			if(TextUtils.isEmpty(imgUrl))
				imgUrl="";
			// Uses one placeholder drawable for loading, empty URI and failure, and caches in
			// memory and on disk. resetViewBeforeLoading clears the old bitmap first, and a
			// RoundedBitmapDisplayer radius of 0 gives square corners.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.icon_defualt_null) // resource or drawable
					.showImageForEmptyUri(R.drawable.icon_defualt_null) // resource or drawable
					.showImageOnFail(R.drawable.icon_defualt_null)// resource or drawable
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.resetViewBeforeLoading(true)
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
			ImageLoader.getInstance().displayImage(imgUrl, viewHolder.item_goods_pic_iv,options);
		} else {
			// Recycled view: reuse the holder attached by setTag in the branch above.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Reset on every bind because views are recycled: the countdown is hidden but still takes
		// space (INVISIBLE), the delete area is removed (GONE), and the info area is shown.
		viewHolder.item_countdown_ll.setVisibility(View.INVISIBLE);
		viewHolder.item_delete_linear.setVisibility(View.GONE);
		viewHolder.item_showinfo_linear.setVisibility(View.VISIBLE);
		viewHolder.item_goods_name_tv.setText(listData.getTitle());
		viewHolder.item_goods_descrip_tv.setText(listData.getTitle1());
		viewHolder.item_goods_overdue_tv.setText(listData.getTitle2());
		viewHolder.item_goods_attr_tv.setText(listData.getDes());
		// Quantity gets an "x" prefix, e.g. a count of 3 shows "x3".
		viewHolder.item_goods_number_tv.setText("x"+listData.getCount());
		// A new listener replaces the old one on each bind, so a recycled view opens the details
		// of the current orderId and isReview. Both branches send the same order code and order
		// type "1"; only the evaluate flag differs, 1 when isReview is true and 0 otherwise.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isReview){
					Intent intent=new Intent(mContext, PushOrderDetailActivity.class);
					intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG,1);
					intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,""+orderId);
					intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE,"1");
					mContext.startActivity(intent);
				}
				else{
					Intent intent=new Intent(mContext, PushOrderDetailActivity.class);
					intent.putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG,0);
					intent.putExtra(Constant.CONFIG_INTENT_ORDER_CODE,""+orderId);
					intent.putExtra(Constant.CONFIG_INTENT_ORDER_TYPE,"1");
					mContext.startActivity(intent);
				}
			}
		});
		return convertView;

	}





}
