package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;

import java.util.List;

/**
 * List adapter for the goods of a category (the parts list): the 为您优选 cell (picture, title, price and monthly
 * sales) as a row, with the rating. A tap on a row reports its position.
 */
public class IndexWashyCarLvAdapter extends GoodsListIndexFavoriteGvAdapter2 {

    public IndexWashyCarLvAdapter(Context context, List<GoodsCategoryBean.DataEntity.DatasEntity> list, int type) {
        super(context, list, type);
    }

    @Override
    protected int layoutId() {
        return R.layout.item_wash_car_home;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        GoodsCategoryBean.DataEntity.DatasEntity item = (GoodsCategoryBean.DataEntity.DatasEntity) getItem(position);
        // The mark is numeric, as GoodsListShopCategoryAdapter reads it.
        ((RatingBar) row.findViewById(R.id.item_goods_ratingbar)).setRating(Float.parseFloat(item.getMark() + ""));
        ((TextView) row.findViewById(R.id.item_goods_mark_tv)).setText(item.getMark() + "分");
        return row;
    }
}
