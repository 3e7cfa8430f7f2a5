/*
 * Lists the goods of one category and brand taken from the intent, ten per page, in a RecyclerView
 * wrapped by a SmartRefreshLayout. Its refresh and load-more listeners call refresh and loadMore,
 * which send getNewsGoodsListAPI. getResult fills the adapter from answer code 283. isRefresh is
 * set before each request and read when an answer comes, to choose which spinner to stop and
 * whether to clear the rows first. An answer is therefore matched to the most recent request.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.adpter.GoodsListShopCategoryAdapter;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * The goods of one home-page activity (the hot cells 醉美新品 and 新品推荐): titled with the activity's name, paged,
 * pulled down to reload and up for the next page. A row (its rating line) opens the goods detail.
 */
public class NewGoodsListActivity extends BaseActivity {
    private SmartRefreshLayout mRefreshLayout;
    private GoodsListShopCategoryAdapter mAdapter;
    private String mCategoryId;
    private String mBrandId;
    private int mPage = 1;
    private int mSize = 10;
    private int mTotalRecord = 0;
    /**
     * True for the page-1 request and false for a further page; getResult uses it instead of the
     * answer code to choose between replacing and appending.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_my_review_list, getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));
        mCategoryId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID);
        // getStringExtra gives null when the extra is absent, and that value is passed on as is in
        // every request.
        mBrandId = getIntent().getStringExtra(Constant.CONFIG_INTENT_GOOGS_BRAND_ID);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsListShopCategoryAdapter(this, new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>());
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                loadMore();
            }
        });
        refresh();
    }

    private void refresh() {
        isRefresh = true;
        mPage = 1;
        // The category and brand ids go into the request unchanged; the two empty strings fill the
        // arguments between them.
        getNewsGoodsListAPI(mPage, mSize, mCategoryId, "", "", mBrandId);
    }

    /** The next page while fewer rows are shown than the total; else 无更多数据! and the spinner stops. */
    private void loadMore() {
        if (mAdapter.getCount() < mTotalRecord) {
            isRefresh = false;
            // Example: total 23 with 20 rows shown, so page 3 is requested; once 23 show, the next
            // pull gives the notice.
            mPage++;
            getNewsGoodsListAPI(mPage, mSize, mCategoryId, "", "", mBrandId);
        } else {
            ToastUtil.DisplayToast(this, "无更多数据!");
            // No request is sent on this path and getResult will not run, so the spinner has to be
            // stopped here.
            mRefreshLayout.finishLoadmore(200);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        if (isRefresh) {
            // Both spinners are stopped before the code check, so failures and other codes also
            // end the pull.
            mRefreshLayout.finishRefresh(10);
        } else {
            mRefreshLayout.finishLoadmore(10);
        }
        // Only code 283 carries the list; other answers return once the spinner has stopped.
        if (type != 283) {
            return;
        }
        try {
            GoodsCategoryBean bean = new Gson().fromJson(result, GoodsCategoryBean.class);
            mTotalRecord = bean.getData().getTotalRecord();
            if (isRefresh) {
                mAdapter.clearAll();
            }
            mAdapter.addAll(bean.getData().getDatas());
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
        }
    }
}
