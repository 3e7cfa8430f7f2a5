/*
 * Fills a ListView with one row per offer entry, showing a rounded avatar, a selection marker and,
 * outside edit mode, the nickname and the price with its unit. Selection is kept in selectList,
 * one 0/1 flag per row at the same index as listData; selectAll, cancelSelectAll, addAll,
 * removeItem and clearAll change the flags and the rows together and then call
 * notifyDataSetChanged. A tap on the selection area is passed to the ItemMultClickListener and the
 * adapter does not flip any flag itself, while a tap on the avatar opens
 * MyReceiveReviewListActivity for that entry's user id.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.bean.OrderSelectPersonBean;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectPersonOfferLvAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and used for every row inflation.
     */
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * The caller's list itself; addAll, removeItem and clearAll change it for the caller too.
     */
    private List<OrderSelectPersonBean.DataBean> listData;
    /**
     * Switches getView between the edit layout, with the info block hidden, and the normal layout;
     * passing null here makes the later == true comparison throw when it unboxes.
     */
    private Boolean isShowDelete = false;//判断是否编辑状态的全局变量
    private List<Integer> countList = new ArrayList<>();//列表项个数记录
    /**
     * A value of 1 means selected and is drawn with the red marker; getView reads it by row
     * position.
     */
    private List<Integer> selectList = new ArrayList<>();//选中记录
    private int mRest_num;
    /**
     * Set by isAddGoodsNumberMethod and cleared again by getView when it binds the last row.
     */
    private Boolean isAddGoodsNumber = false;
    private Boolean isAddOrSub = false;
    //当前点击位置
    private int curPosition = -1;

    /**
     * Each starting row gets a 0 flag, so every entry begins unselected.
     */
    public OrderSelectPersonOfferLvAdapter(Context context, List<OrderSelectPersonBean.DataBean> listData) {
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        initCountList(listData);
        initSelect(listData);
    }

    /**
     * May stay null; the select click checks for null before calling it.
     */
    private ItemMultClickListener mItemClickListener;

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 根据code设置数量变动标志并更新显示状态
     *
     * @param code
     */
    public void isAddGoodsNumberMethod(int code) {
        // Only code 1 turns the flag on, and any other value turns it off.
        if (code == 1) {
            isAddGoodsNumber = true;
        } else {
            isAddGoodsNumber = false;
        }
        selectList.add(0);
        // The redraw lets getView read the flag before it is cleared at the last row.
        notifyDataSetChanged();
    }

    /**
     * 添加集合
     *
     * @param listData
     */
    public void addAll(List<OrderSelectPersonBean.DataBean> listData) {
        // Flags are appended before the rows, so with 3 existing rows and 2 new ones, indices 3
        // and 4 get 0 and line up with the new entries.
        initCountList(listData);
        initSelect(listData);
        this.listData.addAll(listData);
        notifyDataSetChanged();
    }

    private void initCountList(List<OrderSelectPersonBean.DataBean> listData) {
        for (int i = 0; i < listData.size(); i++) {
        }
    }

    /**
     * 初始化选中列表，新增项均为未选中
     *
     */
    private void initSelect(List<OrderSelectPersonBean.DataBean> listData) {
        // Adds one 0 per entry and writes the list size to the TTLS log on every pass.
        for (int i = 0; i < listData.size(); i++) {
            selectList.add(0);
            Log.i("TTLS", listData.size() + "");
        }
    }

    /**
     * 获取selectList
     *
     * @return
     */
    public List<Integer> getSelectList() {
        // Returns the live flag list; callers read the current choices from it, and any change
        // they make shows at the next refresh.
        return selectList;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Sets every entry in selectList to 1, whatever its length, and then redraws.
        LogsUtil.normal("子项selectAll");
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    /**
     * 取消选择
     */
    public void cancelSelectAll() {
        LogsUtil.normal("cancelSelectAll");
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空全部
     */
    public void clearAll() {
        // Empties the caller's listData together with the adapter's own lists, so the flags stay
        // aligned with the rows.
        selectList.clear();
        countList.clear();
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除item
     *
     * @param position
     */
    public void removeItem(int position) {
        // The row's selection goes with it; countList never holds entries (see initCountList).
        listData.remove(position);
        // position is a primitive int, so List.remove(int) removes by index, not the first element
        // equal to the number.
        selectList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of an exception.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; BaseAdapter's hasStableIds is false, so ListView does not rely
        // on these ids.
        return 0;
    }

    /**
     * 显示编辑后的布局
     */
    public void isShowDelete(Boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    /**
     * 获得内容
     *
     * @return
     */
    public List<OrderSelectPersonBean.DataBean> getListData() {
        // Returns the same live list as getListInfo below.
        return listData;
    }


    public List<OrderSelectPersonBean.DataBean> getListInfo() {
        return listData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewgroup) {
        final ViewHolder holder;
        // Only new rows are inflated and looked up; a recycled row brings its ViewHolder back
        // through the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_order_select_person_offer, null);
            holder.item_select_goods = (LinearLayout) convertView.findViewById(R.id.item_select_goods);//选择
            holder.item_goods_select_linear = (LinearLayout) convertView.findViewById(R.id.item_goods_select_linear);
            holder.item_goods_select_tv = (TextView) convertView.findViewById(R.id.item_goods_select_tv);
            holder.item_goods_pic_iv = (ImageView) convertView.findViewById(R.id.item_goods_pic_iv);//图片容器

            holder.cv_countdownView = (CountdownView) convertView.findViewById(R.id.cv_countdownView); //倒计时
            holder.item_showinfo_linear = (RelativeLayout) convertView.findViewById(R.id.item_showinfo_linear);
            holder.item_countdown_ll = (LinearLayout) convertView.findViewById(R.id.item_countdown_ll); //倒计时父布局
            holder.item_goods_name_tv = (TextView) convertView.findViewById(R.id.item_goods_name_tv);
            holder.item_goods_descrip_tv = (TextView) convertView.findViewById(R.id.item_goods_descrip_tv);
            holder.item_goods_ratingbar = (RatingBar) convertView.findViewById(R.id.item_goods_ratingbar);//等级
            holder.item_goods_ratingbar_tv = (TextView) convertView.findViewById(R.id.item_goods_ratingbar_tv);//等级
            holder.item_goods_price_tv = (TextView) convertView.findViewById(R.id.item_goods_price_tv);
            holder.item_goods_overdue_tv = (TextView) convertView.findViewById(R.id.item_goods_overdue_tv);//逾期
            holder.item_goods_sub_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_sub_rl);
            holder.item_goods_sum_tv = (TextView) convertView.findViewById(R.id.item_goods_sum_tv);
            holder.item_goods_add_rl = (RelativeLayout) convertView.findViewById(R.id.item_goods_add_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //加载头像
        String pic = listData.get(position).getAvatar();
        // A null or empty avatar becomes "", which makes ImageLoader show icon_defualt_null
        // through showImageForEmptyUri.
        if (TextUtils.isEmpty(pic)) {
            pic = "";
        }
        // Rebuilt on each bind; resetViewBeforeLoading keeps a recycled row from showing the
        // previous avatar while the new one loads, and the corners are drawn with a radius of 20.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_defualt_null)
                .showImageForEmptyUri(R.drawable.icon_defualt_null)
                .showImageOnFail(R.drawable.icon_defualt_null)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
        ImageLoader.getInstance().displayImage(pic, holder.item_goods_pic_iv, options);

        //设置选择样式
        if (selectList.get(position) == 1) {
            holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_selected_person_red);
        } else {
            holder.item_goods_select_tv.setBackgroundResource(R.drawable.icon_select_person_normal);
        }

        //判断是否编辑状态
        if (isShowDelete == true) {
            //编辑状态
            holder.item_showinfo_linear.setVisibility(View.GONE);
            holder.item_goods_sum_tv.setText(String.valueOf(countList.get(position)) + "");
        } else {
            //正常状态
            holder.item_showinfo_linear.setVisibility(View.VISIBLE);
            // In normal mode the nickname and the price text are refreshed on every bind.
            holder.item_goods_name_tv.setText(listData.get(position).getNickname());
            // Price and unit are joined with no separator.
            holder.item_goods_price_tv.setText(listData.get(position).getPrice() + listData.get(position).getUnit());
        }

        //当前点击状态
        if (isAddGoodsNumber) {
            if (curPosition == position) {//当点击位置和当前item位置相等的时候变动
                int temp = Integer.parseInt(holder.item_goods_sum_tv.getText().toString().trim());
                holder.item_goods_sum_tv.setText("" + (temp - 1));
                countList.set(position, temp - 1);
            }
        }

        //复原标志位
        if (position == listData.size() - 1) {
            isAddOrSub = false;
            isAddGoodsNumber = false;
        }

        //选择事件
        holder.item_select_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Sub-view id 0 marks the selection area; the listener is expected to change
                    // selectList and refresh.
                    mItemClickListener.onItemSubViewClick(0, position);
                }
            }
        });

        //查看该用户收到的评价
        holder.item_goods_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(mContext,MyReceiveReviewListActivity.class);
               // The user id is sent as a string extra under Constant.CONFIG_INTENT_ID.
               intent.putExtra(Constant.CONFIG_INTENT_ID,listData.get(position).getUser_id()+"");
               mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Stored in the row view's tag so getView can reuse its view references.
     */
    public class ViewHolder {

        //项的布局
        public LinearLayout item_select_goods;
        public LinearLayout item_goods_select_linear;
        public TextView item_goods_select_tv;
        public ImageView item_goods_pic_iv;
        public CountdownView cv_countdownView;
        public RelativeLayout item_showinfo_linear;
        public LinearLayout item_countdown_ll;
        public TextView item_goods_name_tv;
        public TextView item_goods_descrip_tv;
        public RatingBar item_goods_ratingbar;
        public TextView item_goods_ratingbar_tv;
        public TextView item_goods_price_tv;
        public TextView item_goods_overdue_tv;
        public RelativeLayout item_goods_sub_rl;
        public TextView item_goods_sum_tv;
        public RelativeLayout item_goods_add_rl;
    }

}
