/*
 * Binds PushOCFrag's annotated fields and the login click to the inflated layout, and is created
 * when the fragment calls ButterKnife.bind. The constructor looks up the three required views and
 * attaches a debounced listener that forwards clicks on base_login_tv to jumpToLogin. unbind nulls
 * those fields and detaches the listener.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;

public class PushOCFrag_ViewBinding implements Unbinder {
  private PushOCFrag target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view2131296388;

  @UiThread
  public PushOCFrag_ViewBinding(final PushOCFrag target, View source) {
    this.target = target;

    View view;
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.base_empty_linear = Utils.findRequiredViewAsType(source, R.id.base_empty_linear, "field 'base_empty_linear'", LinearLayout.class);
    target.base_noorder_linear = Utils.findRequiredViewAsType(source, R.id.base_noorder_linear, "field 'base_noorder_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_login_tv, "method 'jumpToLogin'");
    view2131296388 = view;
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
    PushOCFrag target = this.target;
    // A second unbind call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.base_empty_linear = null;
    target.base_noorder_linear = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
