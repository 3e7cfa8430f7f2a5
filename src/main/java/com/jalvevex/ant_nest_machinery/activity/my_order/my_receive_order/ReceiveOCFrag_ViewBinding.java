/*
 * Fills the fragment's three view fields from the inflated layout and sends clicks on the login
 * text to jumpToLogin through a debouncing listener. unbind reverses this: it nulls those fields,
 * detaches the click listener, and throws if it is called a second time.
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

public class ReceiveOCFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ReceiveOCFrag target;

  /**
   * Holds the login view so unbind can remove its click listener.
   */
  private View view7f090084;

  @UiThread
  public ReceiveOCFrag_ViewBinding(final ReceiveOCFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view7f090084 = view;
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
    ReceiveOCFrag target = this.target;
    // A second unbind call fails here instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}
