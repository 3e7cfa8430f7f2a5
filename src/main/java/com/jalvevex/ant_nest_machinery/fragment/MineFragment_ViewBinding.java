/*
 * Connects MineFragment to its layout. The constructor looks up twelve required display views into
 * the fragment's fields, then wires twenty-four clickable views to fragment methods through Butter
 * Knife's debouncing listener; one of those views is also a field. Every clickable view is kept in
 * a field so unbind can detach its listener and drop the reference. Construct it after the
 * fragment's view exists, and unbind once when that view is torn down, since a second call throws.
 */
package com.jalvevex.ant_nest_machinery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

/**
 * Written by hand in the form Butter Knife 8 generates: binds the @BindView fields and @OnClick
 * methods of MineFragment to the views of fragment_mine. The two clicks bound here by number are
 * the 设置 (setting_rl) and 我的地址 (income_rl) rows, whose ids res/values/public.xml pins to those
 * numbers.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it to refuse a second call.
   */
  private MineFragment target;

  /**
   * One field per clickable view, kept so unbind can remove the listener; mineloginTv's view is
   * also stored in the fragment.
   */
  private View view_mine_goto_order;
  private View view_mine_gotosure_order;
  private View view_mine_gotowithdraw;
  private View view_order_dingwei;
  private View view_order_peisong;
  private View view_order_shouhuo;
  private View view_mine_order_yq;
  private View view_mylayout_coupon;
  private View view_mineloginTv;
  private View view_mine_imgage;
  private View view_mylayout_address;
  private View view_mine_collect;
  private View view_mylayout_setting;
  /**
   * These two are named after the raw numeric id they are looked up by, since no R.id constant is
   * used for them. If either id changes, keep the name, the lookup and the unbind lines in step.
   */
  private View view2131297814;
  private View view_mylayout_collection;
  private View view_mylayout_discount;
  private View view_order_fadan;
  private View view_order_jiedan;
  /**
   * Same raw-id lookup as view2131297814; its handler is jumpToIncome.
   */
  private View view2131296778;
  private View view_order_address;
  private View view_order_invitation;
  private View view_order_update;
  private View view_order_recharge;
  private View view_order_history;

  /**
   * Lookups run top to bottom, and the first missing or mistyped view throws. That leaves the
   * fields before it set, the rest unset, and no later listener attached.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with IllegalStateException naming the quoted field when the
    // layout lacks the id or the view is not of the given type, so layout and types must match.
    target.mine_balance_amount = Utils.findRequiredViewAsType(source, R.id.mine_balance_amount, "field 'mine_balance_amount'", TextView.class);
    target.mine_integral_amount = Utils.findRequiredViewAsType(source, R.id.mine_integral_amount, "field 'mine_integral_amount'", TextView.class);
    target.mine_mid1_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid1_tv, "field 'mine_mid1_tv'", TextView.class);
    target.mine_mid2_tv = Utils.findRequiredViewAsType(source, R.id.mine_mid2_tv, "field 'mine_mid2_tv'", TextView.class);
    target.voucher_count_iv = Utils.findRequiredViewAsType(source, R.id.voucher_count_iv, "field 'voucher_count_iv'", ImageView.class);
    // imageView and imageView1 to imageView4 are separate ids; each needs its own view in the
    // layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.top_title_tv = Utils.findRequiredViewAsType(source, R.id.top_title_tv, "field 'top_title_tv'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.mine_identityTv = Utils.findRequiredViewAsType(source, R.id.mine_identityTv, "field 'mine_identityTv'", TextView.class);
    // This view is both a field and a click target. It is found once, then castView checks it is a
    // TextView before the fragment field gets it.
    view = Utils.findRequiredView(source, R.id.mineloginTv, "field 'mineloginTv' and method 'mineloginclick'");
    target.mineloginTv = Utils.castView(view, R.id.mineloginTv, "field 'mineloginTv'", TextView.class);
    view_mineloginTv = view;
    // Debouncing drops a click that lands before the previous debounced click's reset has run on
    // the main thread, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineloginclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_goto_order, "method 'myshoppingOrderclick'");
    view_mine_goto_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myshoppingOrderclick();
      }
    });
    // One tap runs two handlers in order: jumpToMoney first, then myrecommendclick; if the first
    // throws, the second never runs.
    view = Utils.findRequiredView(source, R.id.mine_gotosure_order, "method 'jumpToMoney' and method 'myrecommendclick'");
    view_mine_gotosure_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMoney();
        target.myrecommendclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_gotowithdraw, "method 'jumpToWithdraw'");
    view_mine_gotowithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWithdraw();
      }
    });
    // The order rows map to jumpToOrder0, 1, 3 and 4 here and to jumpToOrder2 further down on
    // order_jiedan, so the number follows the method, not the binding order.
    view = Utils.findRequiredView(source, R.id.order_dingwei, "method 'jumpToOrder0'");
    view_order_dingwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrder0();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_peisong, "method 'jumpToOrder1'");
    view_order_peisong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrder1();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shouhuo, "method 'jumpToOrder3'");
    view_order_shouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrder3();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_yq, "method 'jumpToOrder4'");
    view_mine_order_yq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrder4();
      }
    });
    // Coupon is reached from two views with different handlers: jumpToCoupon here and
    // jumpToCoupon5 on order_invitation.
    view = Utils.findRequiredView(source, R.id.mylayout_coupon, "method 'jumpToCoupon'");
    view_mylayout_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_imgage, "method 'jumpToPersonData'");
    view_mine_imgage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPersonData();
      }
    });
    // add_addressclick and the other no-argument click methods must exist on MineFragment, since
    // each listener calls them without the view.
    view = Utils.findRequiredView(source, R.id.mylayout_address, "method 'add_addressclick'");
    view_mylayout_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_addressclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "method 'my_collectclick'");
    view_mine_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_collectclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mylayout_setting, "method 'mysettingclick'");
    view_mylayout_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mysettingclick();
      }
    });
    // Looked up by raw number, so if the resource id changes this lookup fails at bind time rather
    // than at compile time.
    view = Utils.findRequiredView(source, 2131297814, "method 'myUserInfoclick'");
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myUserInfoclick();
      }
    });
    // mylayout_collection calls myUpgradeclick, while order_fadan below calls jumpToUpgrade; these
    // are two separate handlers.
    view = Utils.findRequiredView(source, R.id.mylayout_collection, "method 'myUpgradeclick'");
    view_mylayout_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myUpgradeclick();
      }
    });
    // myRecommendclick differs from myrecommendclick above only in case. Java treats them as two
    // methods, so edit the one tied to the view in question.
    view = Utils.findRequiredView(source, R.id.mylayout_discount, "method 'myRecommendclick'");
    view_mylayout_discount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myRecommendclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_fadan, "method 'jumpToUpgrade'");
    view_order_fadan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUpgrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_jiedan, "method 'jumpToOrder2'");
    view_order_jiedan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToOrder2();
      }
    });
    // Same raw-number lookup as the earlier one; it routes to jumpToIncome.
    view = Utils.findRequiredView(source, 2131296778, "method 'jumpToIncome'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToIncome();
      }
    });
    // order_address goes to jumpToccount, not to add_addressclick, which belongs to
    // mylayout_address.
    view = Utils.findRequiredView(source, R.id.order_address, "method 'jumpToccount'");
    view_order_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_invitation, "method 'jumpToCoupon5'");
    view_order_invitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToCoupon5();
      }
    });
    // order_update opens jumpToRechargeTip and order_recharge opens jumpToRecharge; these are
    // distinct handlers.
    view = Utils.findRequiredView(source, R.id.order_update, "method 'jumpToRechargeTip'");
    view_order_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRechargeTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_recharge, "method 'jumpToRecharge'");
    view_order_recharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToRecharge();
      }
    });
    // Last binding; if any lookup above fails, this listener is never attached.
    view = Utils.findRequiredView(source, R.id.order_history, "method 'jumpReview'");
    view_order_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpReview();
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeat call throws at once rather than
   * touching views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields lets the fragment drop its references to views of a destroyed layout; the
    // fragment must not read them after this.
    target.mine_balance_amount = null;
    target.mine_integral_amount = null;
    target.mine_mid1_tv = null;
    target.mine_mid2_tv = null;
    target.voucher_count_iv = null;
    target.imageView = null;
    target.top_title_tv = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.mine_identityTv = null;
    // mineloginTv is nulled as a field here, and its listener is removed through view_mineloginTv
    // below.
    target.mineloginTv = null;

    // Each listener captured the fragment through the constructor's final parameter, not
    // this.target. It must be removed, or a surviving view would still call the fragment.
    view_mine_goto_order.setOnClickListener(null);
    view_mine_goto_order = null;
    view_mine_gotosure_order.setOnClickListener(null);
    view_mine_gotosure_order = null;
    view_mine_gotowithdraw.setOnClickListener(null);
    view_mine_gotowithdraw = null;
    view_order_dingwei.setOnClickListener(null);
    view_order_dingwei = null;
    view_order_peisong.setOnClickListener(null);
    view_order_peisong = null;
    view_order_shouhuo.setOnClickListener(null);
    view_order_shouhuo = null;
    view_mine_order_yq.setOnClickListener(null);
    view_mine_order_yq = null;
    view_mylayout_coupon.setOnClickListener(null);
    view_mylayout_coupon = null;
    view_mineloginTv.setOnClickListener(null);
    view_mineloginTv = null;
    view_mine_imgage.setOnClickListener(null);
    view_mine_imgage = null;
    view_mylayout_address.setOnClickListener(null);
    view_mylayout_address = null;
    view_mine_collect.setOnClickListener(null);
    view_mine_collect = null;
    view_mylayout_setting.setOnClickListener(null);
    view_mylayout_setting = null;
    // The two raw-number views are detached the same way as the others.
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view_mylayout_collection.setOnClickListener(null);
    view_mylayout_collection = null;
    view_mylayout_discount.setOnClickListener(null);
    view_mylayout_discount = null;
    view_order_fadan.setOnClickListener(null);
    view_order_fadan = null;
    view_order_jiedan.setOnClickListener(null);
    view_order_jiedan = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view_order_address.setOnClickListener(null);
    view_order_address = null;
    view_order_invitation.setOnClickListener(null);
    view_order_invitation = null;
    view_order_update.setOnClickListener(null);
    view_order_update = null;
    view_order_recharge.setOnClickListener(null);
    view_order_recharge = null;
    // Every clickable field is set here, because a binding whose constructor threw never exists to
    // be unbound.
    view_order_history.setOnClickListener(null);
    view_order_history = null;
  }
}
