/*
 * Binds PushOAFrag's list view and empty-state layout from a view tree, then releases them. The
 * constructor looks up both views by id and stores them straight into the fragment's fields.
 * unbind nulls those fields and drops the fragment reference, so a second unbind throws.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;

/**
 * Finds the fragment's two bound views by id when constructed, and clears them again in unbind.
 */
public class PushOAFrag_ViewBinding implements Unbinder {
  private PushOAFrag target;

  @UiThread
  public PushOAFrag_ViewBinding(PushOAFrag target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here; the quoted field name goes into that
    // error.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushOAFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_noorder_linear = null;
  }
}
