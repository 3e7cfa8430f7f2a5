/*
 * Binds ReceiveOAFrag's list and empty-state view from its layout by id when ButterKnife.bind
 * runs, and clears both fields again in unbind. No click listeners are set, so unbinding only
 * drops view references; calling unbind twice throws IllegalStateException.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;

public class ReceiveOAFrag_ViewBinding implements Unbinder {
  private ReceiveOAFrag target;

  @UiThread
  public ReceiveOAFrag_ViewBinding(ReceiveOAFrag target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong view type makes the lookup throw during
    // binding.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveOAFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
