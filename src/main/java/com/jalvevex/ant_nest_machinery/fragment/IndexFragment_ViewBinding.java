/*
 * Connects IndexFragment to its layout. The constructor looks up nine required views and writes
 * them into the fragment's fields, then wires five clickable views to fragment methods through
 * Butter Knife's debouncing listener. It keeps those five views so unbind can later detach their
 * listeners. Construct it once the fragment's view exists, and call unbind exactly once when that
 * view goes away.
 */
package com.jalvevex.ant_nest_machinery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.selfview.CustomTab;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Written by hand in the form Butter Knife 8 generates: binds the @BindView fields and @OnClick
 * methods of IndexFragment to the views of fragment_index.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private IndexFragment target;

  /**
   * Only the clickable views are kept, since they alone need cleanup beyond nulling a field.
   */
  private View view_rl_hot;
  private View view_rl_review;
  private View view_rl_distance;
  private View view_go_kind_rl;
  private View view_index_top_location_rl;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // the wrong type; the quoted text names the field in that message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.top_loc_tv = Utils.findRequiredViewAsType(source, R.id.top_loc_tv, "field 'top_loc_tv'", TextView.class);
    target.index_favorite_product_lv = Utils.findRequiredViewAsType(source, R.id.index_favorite_product_lv, "field 'index_favorite_product_lv'", GridView.class);
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.index_pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.ll_actionbar, "field 'mTab'", CustomTab.class);
    target.index_goods_category_gv = Utils.findRequiredViewAsType(source, R.id.index_goods_category_gv, "field 'index_goods_category_gv'", GridView.class);
    target.index_goods_grouping_lv = Utils.findRequiredViewAsType(source, R.id.index_goods_grouping_lv, "field 'index_goods_grouping_lv'", ListView.class);
    target.index_hot_goods_lv = Utils.findRequiredViewAsType(source, R.id.index_hot_goods_lv, "field 'index_hot_goods_lv'", GridView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // The three sort rows all call getType and pass it the tapped view, so one method serves all
    // three.
    view = Utils.findRequiredView(source, R.id.rl_hot, "method 'getType'");
    view_rl_hot = view;
    // The debouncing listener drops a click that arrives before the previous debounced click's
    // reset has run on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review, "method 'getType'");
    view_rl_review = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distance, "method 'getType'");
    view_rl_distance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getType(p0);
      }
    });
    // moreProduct and jumpToLocation take no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.go_kind_rl, "method 'moreProduct'");
    view_go_kind_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.index_top_location_rl, "method 'jumpToLocation'");
    view_index_top_location_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToLocation();
      }
    });
  }

  /**
   * Nulls the target first so a second call throws, then clears every bound field and detaches
   * each listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.top_loc_tv = null;
    target.index_favorite_product_lv = null;
    target.mPullRefreshScrollView = null;
    target.mTab = null;
    target.index_goods_category_gv = null;
    target.index_goods_grouping_lv = null;
    target.index_hot_goods_lv = null;
    target.marqueeView = null;

    // Detaching matters because the listeners captured the fragment directly, not through
    // this.target, so a view that outlives the binding would still call into it.
    view_rl_hot.setOnClickListener(null);
    view_rl_hot = null;
    view_rl_review.setOnClickListener(null);
    view_rl_review = null;
    view_rl_distance.setOnClickListener(null);
    view_rl_distance = null;
    view_go_kind_rl.setOnClickListener(null);
    view_go_kind_rl = null;
    view_index_top_location_rl.setOnClickListener(null);
    view_index_top_location_rl = null;
  }
}
