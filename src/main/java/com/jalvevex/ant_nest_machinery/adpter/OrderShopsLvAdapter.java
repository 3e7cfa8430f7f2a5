/*
 * Builds a list with one row per shop showing its name, a nested ListView of that shop's goods, a
 * coupon line and a remark box. Four lists are kept index-aligned: listData for shops, infoData
 * for each shop's goods, and selectList and remarkList, which the adapter fills itself with 0 and
 * empty-string entries. Remarks are written into remarkList as the user types and read back by
 * callers through getRemarkList. A coupon tap is reported to the ItemMultClickListener, and
 * updateVoucher then stores the chosen text and the row it belongs to.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.bean.ShopBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

public class OrderShopsLvAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<ShopBean.DataEntity.DatasEntity> listData;
    /**
     * infoData.get(i) holds the goods of listData.get(i), so both lists must grow and shrink
     * together.
     */
    private List<List<ShopCartBean.DataEntity.DatasEntity>> infoData;//店铺物品的详细数据
    private List<Integer> selectList = new ArrayList<>();//选中记录
    /**
     * One remark per shop at the shop's index; getView writes to it as the user types.
     */
    private List<String> remarkList = new ArrayList<>();//备注信息记录
    //优惠券信息
    private Boolean m_isSelectVoucher = false;//判断是否选择优惠券
    /**
     * Only one row at a time can show the chosen coupon text; all other rows show the placeholder.
     */
    private int m_voucherPosition = 0;
    private String m_voucherContent = "";

    public OrderShopsLvAdapter(Context context, List<ShopBean.DataEntity.DatasEntity> listData,
                               List<List<ShopCartBean.DataEntity.DatasEntity>> infoData) {
        this.layoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.listData = listData;
        this.infoData = infoData;

        // Both helpers clear first and then add one entry per shop, so the adapter starts with
        // nothing selected and no remarks.
        initSelect(this.listData);
        initRemark(this.listData);
    }

    /**
     * 添加集合
     *
     * @param listData
     */
    public void addAll(List<ShopBean.DataEntity.DatasEntity> listData,
                       List<List<ShopCartBean.DataEntity.DatasEntity>> infoData) {
        // Callers must pass one goods list per shop, because getView reads infoData at every shop
        // position.
        this.listData.addAll(listData);
        this.infoData.addAll(infoData);

        // The new shops get unselected, empty entries after those already there.
        for (int i = 0; i < listData.size(); i++) {
            selectList.add(0);
            remarkList.add("");
        }
        notifyDataSetChanged();
    }

    /**
     * Optional; the coupon click checks it for null first.
     */
    private ItemMultClickListener mItemClickListener;

    public void setItemClickListener(ItemMultClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 初始化选择列表
     */
    private void initSelect(List<ShopBean.DataEntity.DatasEntity> listData) {
        // Sizes the flags to the list, all 0.
        selectList.clear();
        for (int i = 0; i < listData.size(); i++) {
            selectList.add(0);
        }
    }

    /*
     *初始化备注列表
     */
    private void initRemark(List<ShopBean.DataEntity.DatasEntity> listData) {
        // One empty remark per shop, so getView can read remarkList at any shop position.
        remarkList.clear();
        for (int i = 0; i < listData.size(); i++) {
            remarkList.add("");
        }
    }

    /**
     * 全选
     * 全不选
     */
    public void selectAll() {
        // Sets every flag to 1 and redraws; cancelSelectAll below does the same with 0.
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 1);
        }
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        for (int i = 0; i < selectList.size(); i++) {
            selectList.set(i, 0);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Empties the caller's lists along with the adapter's own ones.
        listData.clear();
        infoData.clear();
        selectList.clear();
        remarkList.clear();
        notifyDataSetChanged();
    }

    public List<String> getRemarkList() {
        // The live list, indexed by shop position, holding the remarks typed so far.
        return remarkList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView.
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
     * 更新优惠券信息
     *
     * @param isSelectVoucher
     * @param position
     * @param voucherContent
     */
    public void updateVoucher(Boolean isSelectVoucher, int position, String voucherContent) {
        // E.g. updateVoucher(true, 2, "x") shows "x" in black on row 2 after the redraw; passing
        // false puts the placeholder on every row.
        this.m_isSelectVoucher = isSelectVoucher;
        this.m_voucherPosition = position;
        this.m_voucherContent = voucherContent;
        notifyDataSetChanged();
    }

    public void updateItem() {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewgroup) {
        final ViewHolder holder;
        // A new goods adapter is built on every bind, recycled rows included, over the goods list
        // at this shop's position.
        ShopOrderGoodsLvAdapter shopsLvAdapter = new ShopOrderGoodsLvAdapter(mContext, infoData.get(position));
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_order_confirm, null);
            holder = new ViewHolder();
            holder.item_shop_name_tv = (TextView) convertView.findViewById(R.id.item_shop_name_tv); //店铺名称
            holder.item_use_coupon_rl = (RelativeLayout) convertView.findViewById(R.id.item_use_coupon_rl); //优惠券
            holder.item_goods_lv = (ListView) convertView.findViewById(R.id.item_goods_lv); //每个店铺的物品列表
            holder.item_remark_et = (EditText) convertView.findViewById(R.id.item_remark_et);//备注
            holder.item_select_tv = (TextView) convertView.findViewById(R.id.item_select_tv);//已选优惠券显示
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Other rows show the layout's grey 请选择.
        holder.item_select_tv.setText("请选择");
        // The color is reset too, because a recycled row may still have the black coupon text of
        // another shop.
        holder.item_select_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_gray));
        if (m_isSelectVoucher) { //当点击选择优惠券的时候回显对应的item显示
            if (m_voucherPosition == position) {
                holder.item_select_tv.setText(m_voucherContent);
                holder.item_select_tv.setTextColor(mContext.getResources().getColor(R.color.text_font_black));
            }
        }

        holder.item_shop_name_tv.setText(listData.get(position).getShopname());
        // Swapping in the new adapter makes a recycled row show this shop's goods.
        holder.item_goods_lv.setAdapter(shopsLvAdapter);
        // The row's watcher is replaced on every bind, after the box shows this shop's remark, so
        // typing writes to this shop only.
        holder.item_remark_et.removeTextChangedListener(holder.remarkWatcher);
        // setText fires any attached watcher; detaching the old one first keeps it from writing
        // this shop's remark into the previous shop's slot.
        holder.item_remark_et.setText(remarkList.get(position));
        holder.item_remark_et.addTextChangedListener(holder.remarkWatcher = new TextWatcher() {

            private CharSequence charSequence; //监听前的文本

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
                charSequence = text;
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            // Each edit overwrites the stored remark for the position captured at bind time, e.g.
            // typing "ab" stores "a" and then "ab".
            @Override
            public void afterTextChanged(Editable editable) {
                //记录当前店铺的备注
                remarkList.set(position, editable.toString());
            }
        });
        holder.item_use_coupon_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The listener receives the coupon area view, not the whole row, along with
                    // the shop position.
                    mItemClickListener.onItemClick(holder.item_use_coupon_rl, position);
                }
            }
        });
        return convertView;
    }

    /**
     * remarkWatcher remembers the watcher currently on the remark box, so the next bind can remove
     * it before attaching a new one.
     */
    public static class ViewHolder {
        //店铺名称
        public TextView item_shop_name_tv;
        //优惠券
        public RelativeLayout item_use_coupon_rl;
        //物品列表
        public ListView item_goods_lv;
        //备注
        public EditText item_remark_et;
        public TextView item_select_tv;
        public TextWatcher remarkWatcher;
    }
}
