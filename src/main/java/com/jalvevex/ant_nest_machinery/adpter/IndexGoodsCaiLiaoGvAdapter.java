package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;

import com.jalvevex.ant_nest_machinery.bean.IndexShopListCategoryBean;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailCaiLiaoActivity;

import java.util.List;

/**
 * Home group adapter for ClListBean rows (附近材料): shown as the 代班 rows are, and a row opens
 * DetailCaiLiaoActivity through SkipOnclick.
 */
public class IndexGoodsCaiLiaoGvAdapter extends IndexGoodsDaiBanGvAdapter {

    public IndexGoodsCaiLiaoGvAdapter(Context context, List<IndexShopListCategoryBean.DataBean.ClListBean> list) {
        super(context, list);
    }

    @Override
    protected Class<?> detailActivity() {
        return DetailCaiLiaoActivity.class;
    }
}
