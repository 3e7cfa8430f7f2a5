package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The paged pull-to-refresh lists' two pulls and their end: pulled down the list reloads page 1, pulled up it asks
 * for the next page, and past the last page it says 无更多数据!.
 */
public class PullListUtil {

    public static void setPulls(PullToRefreshListView list, final Runnable refresh, final Runnable loadMore) {
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh.run();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore.run();
            }
        });
    }

    /** No request goes out, so no answer ends the pull-up indicator: it is ended after 200 ms. */
    public static void showNoMore(Context context, final PullToRefreshListView list) {
        ToastUtil.DisplayToast(context, "无更多数据!");
        list.postDelayed(new Runnable() {
            @Override
            public void run() {
                list.onRefreshComplete();
            }
        }, 200);
    }
}
