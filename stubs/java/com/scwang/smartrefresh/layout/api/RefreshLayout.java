// Stand-in for the SmartRefreshLayout library (1.0.x), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableHeaderTranslationContent(boolean enable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refresh indicator after the delay. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more indicator after the delay. */
    RefreshLayout finishLoadmore(int delayed);
}
