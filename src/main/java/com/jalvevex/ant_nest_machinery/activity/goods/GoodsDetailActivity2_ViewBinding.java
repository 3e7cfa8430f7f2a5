/*
 * Connects GoodsDetailActivity2's view fields and click handlers to the inflated layout. The
 * constructor looks up each id under the given root and stores the view in the activity's field.
 * For clickable ids it also keeps a private reference and sets a debouncing listener that forwards
 * to the activity's method. unbind may run only once: it nulls every field it set in the activity
 * and removes each listener it attached. It uses the private references for this because some
 * clickable views have no activity field. Every lookup is required, so binding must happen after
 * the activity's content is set.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalvevex.ant_nest_machinery.R;

/**
 * Written by hand in the form Butter Knife 8 generates: binds the @BindView fields and @OnClick
 * methods of GoodsDetailActivity2 to the views of activity_goods_detail.
 */
public class GoodsDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what makes a second unbind throw.
   */
  private GoodsDetailActivity2 target;

  /**
   * These references exist so unbind can detach the listeners. goto_shopcar_tv, goto_buy_now_tv,
   * goto_buy_tv, goto_chat_tv and top_back_iv have no field in the activity, so for them these are
   * the only handle.
   */
  private View view_top_collect_iv;
  private View view_goto_shopcar_tv;
  private View view_goto_buy_now_tv;
  private View view_goto_buy_tv;
  private View view_item_delete_iv;
  private View view_item_add_iv;
  private View view_goto_chat_tv;
  private View view_top_back_iv;

  @UiThread
  public GoodsDetailActivity2_ViewBinding(GoodsDetailActivity2 target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity2_ViewBinding(final GoodsDetailActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that failure's message.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // One lookup serves both the field and the click: the view is found once, cast to the field's
    // type, kept in view_top_collect_iv, and given the listener.
    view = Utils.findRequiredView(source, R.id.top_collect_iv, "field 'top_collect_iv' and method 'collectClick'");
    target.top_collect_iv = Utils.castView(view, R.id.top_collect_iv, "field 'top_collect_iv'", ImageView.class);
    view_top_collect_iv = view;
    // The debouncing listener lets only one click through per frame, so a quick burst of taps
    // calls collectClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    target.bottom_deliver_tv = Utils.findRequiredViewAsType(source, R.id.bottom_deliver_tv, "field 'bottom_deliver_tv'", TextView.class);
    target.detail_rl = Utils.findRequiredViewAsType(source, R.id.detail_rl, "field 'detail_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_add_iv, "field 'item_add_iv' and method 'countAdd'");
    // The cast type must match the element declared in the layout, here LinearLayout, or the cast
    // fails with this field named in the message.
    target.item_add_iv = Utils.castView(view, R.id.item_add_iv, "field 'item_add_iv'", LinearLayout.class);
    view_item_add_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_delete_iv, "field 'item_delete_iv' and method 'countSub'");
    target.item_delete_iv = Utils.castView(view, R.id.item_delete_iv, "field 'item_delete_iv'", LinearLayout.class);
    view_item_delete_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countSub();
      }
    });
    target.item_count_tv = Utils.findRequiredViewAsType(source, R.id.item_count_tv, "field 'item_count_tv'", TextView.class);
    target.detail_stock_tv = Utils.findRequiredViewAsType(source, R.id.detail_stock_tv, "field 'detail_stock_tv'", TextView.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_descrip_tv = Utils.findRequiredViewAsType(source, R.id.item_descrip_tv, "field 'item_descrip_tv'", TextView.class);
    target.item_lable_tv = Utils.findRequiredViewAsType(source, R.id.item_lable_tv, "field 'item_lable_tv'", TextView.class);
    target.item_ratingbar = Utils.findRequiredViewAsType(source, R.id.item_ratingbar, "field 'item_ratingbar'", RatingBar.class);
    target.item_ratingbar_tv = Utils.findRequiredViewAsType(source, R.id.item_ratingbar_tv, "field 'item_ratingbar_tv'", TextView.class);
    target.item_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_sale_tv, "field 'item_sale_tv'", TextView.class);
    target.item_price_tv = Utils.findRequiredViewAsType(source, R.id.item_price_tv, "field 'item_price_tv'", TextView.class);
    target.item_overdue_tv = Utils.findRequiredViewAsType(source, R.id.item_overdue_tv, "field 'item_overdue_tv'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.item_total_sale_tv = Utils.findRequiredViewAsType(source, R.id.item_total_sale_tv, "field 'item_total_sale_tv'", TextView.class);
    target.bottom_linear = Utils.findRequiredViewAsType(source, R.id.bottom_linear, "field 'bottom_linear'", LinearLayout.class);
    // Handler-only binding: the activity gets no field, so the view is kept only in
    // view_goto_shopcar_tv for unbind.
    view = Utils.findRequiredView(source, R.id.goto_shopcar_tv, "method 'addToCarshopClick'");
    view_goto_shopcar_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToCarshopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_buy_now_tv, "method 'goToBuyNowClick'");
    view_goto_buy_now_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_buy_tv, "method 'goToBuyClick'");
    view_goto_buy_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_chat_tv, "method 'jumpToChat'");
    view_goto_chat_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'jumpToBack'");
    view_top_back_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the method clear the activity's fields after the binding
    // already counts as unbound.
    GoodsDetailActivity2 target = this.target;
    // A second call throws here, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds the views after
    // unbinding.
    target.convenientBanner = null;
    target.top_collect_iv = null;
    target.top_title_tv = null;
    target.bottom_price_tv = null;
    target.bottom_deliver_tv = null;
    target.detail_rl = null;
    target.item_add_iv = null;
    target.item_delete_iv = null;
    target.item_count_tv = null;
    target.detail_stock_tv = null;
    target.item_name_tv = null;
    target.item_descrip_tv = null;
    target.item_lable_tv = null;
    target.item_ratingbar = null;
    target.item_ratingbar_tv = null;
    target.item_sale_tv = null;
    target.item_price_tv = null;
    target.item_overdue_tv = null;
    target.frame_layout = null;
    target.item_total_sale_tv = null;
    target.bottom_linear = null;

    // Listeners are removed through the kept references, not the activity's fields, because those
    // were nulled above and five of the clickable views never had one.
    view_top_collect_iv.setOnClickListener(null);
    view_top_collect_iv = null;
    view_goto_shopcar_tv.setOnClickListener(null);
    view_goto_shopcar_tv = null;
    view_goto_buy_now_tv.setOnClickListener(null);
    view_goto_buy_now_tv = null;
    view_goto_buy_tv.setOnClickListener(null);
    view_goto_buy_tv = null;
    view_item_delete_iv.setOnClickListener(null);
    view_item_delete_iv = null;
    view_item_add_iv.setOnClickListener(null);
    view_item_add_iv = null;
    view_goto_chat_tv.setOnClickListener(null);
    view_goto_chat_tv = null;
    view_top_back_iv.setOnClickListener(null);
    view_top_back_iv = null;
  }
}
