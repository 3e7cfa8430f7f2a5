/*
 * Shows a paged list of user reviews for the user id passed in the starting intent, with
 * pull-to-refresh and load-more. onCreate binds the views, reads that id and the stored user,
 * attaches listeners and the adapter, then requests page 1. refresh and loadMore both send the
 * request with the shared mPage and mSize. getResult picks which spinner to close from isRefresh,
 * parses type-244 replies and appends the reviews to the adapter. mTotalRecord, taken from each
 * non-empty reply, decides whether loadMore asks for another page, and tapping a review opens the
 * bill detail screen.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.bill_center.BillDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.ItemMultClickListener;
import com.jalvevex.ant_nest_machinery.adpter.OrderReviewsShopRvAdapter;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.OrderUserReviewListBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户评价列表
 */

public class MyReceiveReviewListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * The 1-based page sent with each request; refresh resets it to 1 and loadMore increments it.
     */
    private int mPage = 1;
    /**
     * refresh sets this to 10 before any request is sent, so each page asks for 10 reviews.
     */
    private int mSize = 1000;
    /**
     * The total the server reports; while it is still 0, loadMore finds no more data and only
     * shows the toast.
     */
    private int mTotalRecord = 0;
    private OrderReviewsShopRvAdapter mAdapter = null;
    private List<OrderUserReviewListBean.DataBean.DatasBean> mList = new ArrayList<OrderUserReviewListBean.DataBean.DatasBean>();
    private User mUser;
    /**
     * Chooses which spinner getResult closes: true after a pull-to-refresh, false after load-more
     * and for the first load started from onCreate.
     */
    boolean isRefresh = false;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_review_list);
        ButterKnife.bind(this);
        initBaseView();
        setBaseTitle("用户评价" + "", 0);
        setTranslucentStatus(R.color.top_bar_bg);
        initBackButton(R.id.top_back_iv);
        // initView must run before refresh, which reads userId and mUser, and initAdapter must
        // also run first, since refresh clears the adapter.
        initView();
        initLisener();
        initAdapter();
        refresh();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRefreshLayout.setEnableHeaderTranslationContent(true);

        userId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ID);

        mUser = SharePreferenceUtils.getInstance(this).getUser();
    }

    private void initLisener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
                // getResult reads this flag to close the refresh spinner instead of the load-more
                // one.
                isRefresh = true;
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                isRefresh = false;
                loadMore();
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        mAdapter = new OrderReviewsShopRvAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new ItemMultClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                OrderUserReviewListBean.DataBean.DatasBean cur_bean = mAdapter.getCurBean(position);
                Intent intent = new Intent(MyReceiveReviewListActivity.this, BillDetailActivity.class);
                // Passes the review's mobile value under the bill-detail key; request code 146
                // identifies this launch in any result callback.
                intent.putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, cur_bean.getMobile());
                startActivityForResult(intent,146);
            }

            @Override
            public void onItemSubViewClick(int subViewId, int position) {

            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Restarts from page 1 and empties the adapter, so the next reply fills the list anew
        // instead of adding to old rows.
        mPage = 1;
        mSize = 10;
        mAdapter.clearAll();
        getOrderReviewInfoApi(mUser.getmId(), mUser.getmToken(), userId, mPage, mSize);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        if (checkLogin(this)) {
            // Example: with mTotalRecord 23 and 20 rows shown, mPage goes to 3 and that page is
            // requested; with 23 rows shown, the toast appears and the footer closes after 2000
            // ms.
            if (mAdapter.getCount() < mTotalRecord) {//当前数据量小于总量的时候才执行数据加载
                mPage++;
                getOrderReviewInfoApi(mUser.getmId(), mUser.getmToken(), userId, mPage, mSize);
            } else {
                ToastUtil.DisplayToast(this, "无更多数据!");
                mRefreshLayout.finishLoadmore(2000);
            }
        }
    }

    @Override
    public void getResult(String result, int apiType) {
        super.getResult(result, apiType);
        LogsUtil.normal("LevelAFragment .Type=" + apiType + ",Result=" + result);
        // Runs for every reply type, so the spinner stops even if the reply is not type 244 or
        // fails to parse.
        if (isRefresh) {
            mRefreshLayout.finishRefresh(10);
            LogsUtil.normal("刷下结束");
        } else {
            LogsUtil.normal("加载更多结束");
            mRefreshLayout.finishLoadmore(10);

        }
        if (apiType == 244) {
            Gson gson = new Gson();
            try {
                OrderUserReviewListBean orderInfoListBean = gson.fromJson(result, OrderUserReviewListBean.class);
                if (orderInfoListBean != null) {
                    // An empty page returns early, leaving mTotalRecord and the shown rows
                    // unchanged.
                    if (orderInfoListBean.getData().getDatas().size() == 0) {
                        ToastUtil.DisplayToast(this, "暂无用户评价数据");
                        return;
                    }
                    mTotalRecord = orderInfoListBean.getData().getTotalRecord();
                    // Appends, so page 2 follows page 1 after load-more; for a refresh the list
                    // was already cleared.
                    mAdapter.addAll(orderInfoListBean.getData().getDatas());
                } else {
                    ToastUtil.DisplayToast(this, "数据解析异常!");
                }
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty handler; no event changes this screen.
     */
    public void onEventMainThread(EventBean eventBean) {
    }

}
