/*
 * Shows a paged list of recommended goods. onCreate sets up the pull list and adapter, then loads
 * page 1. The pulls call refresh or loadMore, which both call AppClient.getGuessLikeList with this
 * activity as the receiver. getResult then fills the adapter. The state they share is mPage,
 * mTotalRecord and the adapter's count: refresh resets mPage to 1, and loadMore moves it forward
 * only while the adapter holds fewer cells than the last reported total.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.adpter.GoodsListIndexFavoriteGvAdapter2;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.PullListUtil;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.ArrayList;

/**
 * 为您优选's 更多: the whole list the home page shows below that header, pulled down to reload page 1 and pulled up
 * for the next page; a cell opens its goods detail as the home page's cells do.
 */
public class GuessLikeActivity extends BaseActivity {
    private PullToRefreshListView base_lv;
    private GoodsListIndexFavoriteGvAdapter2 mAdapter;
    /**
     * The page last requested; starts at 1 and is reset by refresh.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * The total from the latest answer. It is 0 until an answer arrives, so a pull-up before then
     * only shows the no-more notice.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_new_product, "为您优选");
        base_lv = findViewById(R.id.base_lv);
        PullListUtil.setPulls(base_lv, this::refresh, this::loadMore);
        mAdapter = new GoodsListIndexFavoriteGvAdapter2(this, new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>(), 1);
        base_lv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                GoodsCategoryBean.DataEntity.DatasEntity data = (GoodsCategoryBean.DataEntity.DatasEntity) mAdapter.getItem(position);
                Intent intent = new Intent(GuessLikeActivity.this, HtmlGoodsDetailActivity.class);
                // The numeric id is turned into text for the extra; the image address goes with
                // it.
                intent.putExtra(Constant.CONFIG_INTENT_ID, "" + data.getId());
                intent.putExtra(Constant.CONFIG_INTENT_IMG, data.getImg());
                startActivity(intent);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {
            }
        });
        refresh();
    }

    private void refresh() {
        mPage = 1;
        AppClient.getGuessLikeList(mPage, mSize, "refresh", this);
    }

    /** The next page while fewer cells are shown than the total; else 无更多数据! and the pull ends. */
    private void loadMore() {
        if (mAdapter.getCount() < mTotalRecord) {
            // Example: total 25 with 20 cells shown after two pages, so page 3 is requested; once
            // 25 show, the next pull ends with the notice.
            mPage = mPage + 1;
            AppClient.getGuessLikeList(mPage, mSize, "loadMore", this);
        } else {
            PullListUtil.showNoMore(this, base_lv);
        }
    }

    /** 285 is page 1 (it replaces the cells), 287 a further page (appended). */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // The pull is ended before the code check, so it also stops for failures and unrelated
        // answers.
        base_lv.onRefreshComplete();
        if (type != 285 && type != 287) {
            return;
        }
        try {
            GoodsCategoryBean bean = new Gson().fromJson(result, GoodsCategoryBean.class);
            // An answer without a data block throws here and lands in the catch, leaving the cells
            // as they were.
            mTotalRecord = bean.getData().getTotalRecord();
            if (type == 285) {
                mAdapter.clearAll();
            }
            mAdapter.addAll(bean.getData().getDatas());
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
        }
    }
}
