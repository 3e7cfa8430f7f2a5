/*
 * Connects ReceiveOAFrag01 to its inflated layout. The constructor, run by ButterKnife.bind, looks
 * up three views by id, stores them in the fragment's fields and wires base_login_tv to
 * jumpToLogin. unbind reverses this by clearing those fields and the click listener, and it may
 * succeed only once.
 */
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

public class ReceiveOAFrag01_ViewBinding implements Unbinder {
  private ReceiveOAFrag01 target;

  private View viewLogin;

  @UiThread
  public ReceiveOAFrag01_ViewBinding(final ReceiveOAFrag01 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three views.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    viewLogin = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // opens the login screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOAFrag01 target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
