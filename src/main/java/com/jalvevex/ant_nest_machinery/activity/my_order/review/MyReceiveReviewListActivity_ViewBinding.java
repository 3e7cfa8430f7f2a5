/*
 * Links MyReceiveReviewListActivity's list and refresh-layout fields to the views with matching
 * ids. The one-argument constructor searches from the window's decor view. unbind sets both fields
 * back to null.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvevex.ant_nest_machinery.R;

public class MyReceiveReviewListActivity_ViewBinding implements Unbinder {
    private MyReceiveReviewListActivity target;

    @UiThread
    public MyReceiveReviewListActivity_ViewBinding(MyReceiveReviewListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReceiveReviewListActivity_ViewBinding(MyReceiveReviewListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view is of
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReceiveReviewListActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
