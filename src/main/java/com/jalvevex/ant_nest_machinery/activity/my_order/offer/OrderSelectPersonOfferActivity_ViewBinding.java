/*
 * Wires the three views the activity declares with @BindView, looking each one up by id under a
 * root view and casting it to its field's type. The one-argument constructor uses the activity
 * window's decor view as that root. unbind sets the same fields back to null and may run only
 * once.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.ant_nest_machinery.R;

public class OrderSelectPersonOfferActivity_ViewBinding implements Unbinder {
  private OrderSelectPersonOfferActivity target;

  @UiThread
  public OrderSelectPersonOfferActivity_ViewBinding(OrderSelectPersonOfferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSelectPersonOfferActivity_ViewBinding(OrderSelectPersonOfferActivity target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type throws an exception whose message names the field.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.index_favorite_product_lv = Utils.findRequiredViewAsType(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSelectPersonOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails on the check above.
    this.target = null;

    target.mPullRefreshScrollView = null;
    target.convenientBanner = null;
    target.index_favorite_product_lv = null;
  }
}
