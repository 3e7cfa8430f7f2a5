/*
 * Shows the signed-in user's commission records in a pull-to-refresh list that loads ten at a
 * time. A pull-down, or the tab becoming visible, calls refresh(), which resets to page one,
 * empties the adapter and sends the request. A pull-up calls loadMore(), which asks for the next
 * page only while the adapter holds fewer rows than the server's total. getResult() receives every
 * reply, stops the pull indicator and dialog, and appends type 222 pages to the adapter.
 */
package com.jalvevex.ant_nest_machinery.activity.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.adpter.CommissionAdapter;
import com.jalvevex.ant_nest_machinery.bean.RewardDetailBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommissionFragment extends BaseFragment {
    private View view;
    /**
     * Set in onCreateView from getActivity(); refresh() and getResult() use it, and they need the
     * view to have been created first.
     */
    private Context mContext;
    private User mUser;
    /**
     * One-based page number sent with each request; refresh() resets it to 1 and loadMore()
     * increments it.
     */
    private int mPage = 1;
    private int mSize = 10;
    /**
     * Total record count from the latest parsed reply; it stays 0 until the first reply arrives,
     * so loadMore() before then finds no more data.
     */
    private int mTotalRecord = 0;
    @BindView(R.id.fragment_myrecommend_list)
    PullToRefreshListView mListView;
    private CommissionAdapter mAdapter = null;
    private List<RewardDetailBean.DataEntity.DatasEntity> mList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mycommission, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        initLisener();
        initAdapter();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the list reloads from page one, so switching back to
        // it always shows fresh data.
        if (isVisibleToUser) {
            refresh();
        }
    }

    private void initView() {
        mUser = SharePreferenceUtils.getInstance(getActivity()).getUser();
    }

    private void initLisener() {
        // BOTH enables pull-down (refresh) and pull-up (load more) on the same list.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommissionAdapter(mContext, mList);
        mListView.setAdapter(mAdapter);
    }

    private void refresh() {
        mPage = 1;
        mSize = 10;
        // The list is emptied before the request goes out because getResult() only appends, so the
        // first page lands in an empty list.
        mAdapter.clearAll();
        showProcessDialog();
        postMyRewardDetailAPI("" + mSize, "" + mPage, mUser.getmId(), mUser.getmToken());
    }

    private void loadMore() {
        if (checkLogin(mContext)) {
            // Example with 25 records and pages of 10: after page 1 the count is 10 < 25, so page
            // 2 is requested. After page 2, 20 < 25 gives page 3. After page 3, 25 is not < 25, so
            // the no-more-data toast shows.
            if (mAdapter.getCount() < mTotalRecord) { // 还有数据可请求
                mPage++;
                postMyRewardDetailAPI("" + mSize, "" + mPage, mUser.getmId(), mUser.getmToken());
            } else {
                ToastUtil.DisplayToast(mContext, "无更多数据!");
                // The reset is deferred 200 ms so it runs after the pull-up callback has returned,
                // rather than inside it.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void getResult(String response, int type) {
        super.getResult(response, type);
        LogsUtil.normal("CommissionFragment.Type=" + type + ",Result=" + response);
        // The indicator and dialog are closed for every reply type, before the type check, so a
        // reply of another type also ends the spinner.
        mListView.onRefreshComplete();
        closeProcessDialog();
        if (type == 222) {
            try {
                Gson gson = new Gson();
                RewardDetailBean mBean = gson.fromJson(response, RewardDetailBean.class);
                LogsUtil.normal("CommissionFragment111.Type=" + type + ",Result=" + response);
                if (mBean != null) {
                    // The total is refreshed from every page, so loadMore() always compares
                    // against the latest count the server reported.
                    mTotalRecord = mBean.getData().getTotalRecord();
                    LogsUtil.normal("CommissionFragment111.Type=" + type + ",Result=" + response);
                    mAdapter.addAll(mBean.getData().getDatas());

                } else {
                    ToastUtil.DisplayToast(mContext, "数据解析异常!");
                }

            } catch (Exception e) {
                ToastUtil.DisplayToast(mContext, "返回内容异常!");
                e.printStackTrace();
            }
        }
    }
}
