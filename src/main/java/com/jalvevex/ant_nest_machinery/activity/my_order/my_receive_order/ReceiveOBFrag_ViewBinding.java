package com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;

/**
 * Binds the three list views and the login click, and clears them again in unbind.
 */
public class ReceiveOBFrag_ViewBinding implements Unbinder {
  private ReceiveOBFrag target;

  private View loginView;

  @UiThread
  public ReceiveOBFrag_ViewBinding(final ReceiveOBFrag target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    loginView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOBFrag target = this.target;
    // unbind may run only once. A second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    // Clearing the listener stops the login view from holding the fragment.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
