/*
 * Hosts a PullToRefreshListView built in code, with the adapter and the refresh listener handed to
 * newInstance. Pulling down at the top or up at the bottom is reported to that listener.
 * getListView exposes the view so the caller can work on it directly. Adapter and listener are
 * plain fields and are not part of the fragment's arguments.
 */
package com.jalvevex.ant_nest_machinery.zactivity.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;

/**
 * A pull-to-refresh list (pull down and pull up) showing the given adapter and reporting pulls to
 * the given listener.
 */
public class RefresListWidget extends Fragment {
    private AbsRefreshAdapter adapter;
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;
    private PullToRefreshListView listView;

    public static RefresListWidget newInstance(AbsRefreshAdapter adapter, PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        RefresListWidget widget = new RefresListWidget();
        widget.adapter = adapter;
        widget.refreshListener = listener;
        return widget;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is created here, so listView is null until onCreateView has run.
        listView = new PullToRefreshListView(inflater.getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // BOTH turns on pull-down and pull-up; an OnRefreshListener2 gets a separate callback for
        // each direction.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        return listView;
    }

    /**
     * Returns null before onCreateView; the field is never cleared, so after the view is destroyed
     * it still returns the old view.
     */
    public PullToRefreshListView getListView() {
        return listView;
    }
}
