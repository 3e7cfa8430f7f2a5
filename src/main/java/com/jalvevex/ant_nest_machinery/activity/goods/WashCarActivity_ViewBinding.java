/*
 * Connects WashCarActivity's two annotated view fields to the views found by id, and clears them
 * again on unbind.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;

public class WashCarActivity_ViewBinding implements Unbinder {
  private WashCarActivity target;

  @UiThread
  public WashCarActivity_ViewBinding(WashCarActivity target) {
    // The activity's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarActivity_ViewBinding(WashCarActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in the message.
    target.base_lv = Utils.findRequiredViewAsType(source, R.id.base_lv, "field 'base_lv'", PullToRefreshListView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WashCarActivity target = this.target;
    // Unbinding works once; the target is dropped before the fields are nulled, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_lv = null;
    target.top_title_tv = null;
  }
}
