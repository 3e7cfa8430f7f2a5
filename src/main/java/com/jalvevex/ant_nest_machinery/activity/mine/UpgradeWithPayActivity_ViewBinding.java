/*
 * Connects UpgradeWithPayActivity to its layout. The constructor looks up seven views by id into
 * the activity's fields and hooks four clickable views to jumpToWxPay, jumpToAliyPay, confirmPay
 * and jumpToContact. The clickable views are kept in fields so unbind can detach their listeners
 * and clear every reference, after which the binding cannot be used again.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class UpgradeWithPayActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as cleared.
   */
  private UpgradeWithPayActivity target;

  private View view2131297479;
  private View view2131297443;
  private View view2131297342;
  private View view2131296691;

  @UiThread
  public UpgradeWithPayActivity_ViewBinding(UpgradeWithPayActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeWithPayActivity_ViewBinding(final UpgradeWithPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, so a layout
    // lacking any of these ids fails at bind time rather than later.
    target.recharge_mobile_classify_gv = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_classify_gv, "field 'recharge_mobile_classify_gv'", GridView.class);
    target.recharge_botton_sum_tv = Utils.findRequiredViewAsType(source, R.id.recharge_botton_sum_tv, "field 'recharge_botton_sum_tv'", TextView.class);
    target.recharge_money_et = Utils.findRequiredViewAsType(source, R.id.recharge_money_et, "field 'recharge_money_et'", TextView.class);
    target.recharge_mobile_limit = Utils.findRequiredViewAsType(source, R.id.recharge_mobile_limit, "field 'recharge_mobile_limit'", TextView.class);
    target.recharge_balance_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_balance_right_iv, "field 'recharge_balance_right_iv'", TextView.class);
    target.recharge_wx_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_wx_right_iv, "field 'recharge_wx_right_iv'", TextView.class);
    target.recharge_aliy_right_iv = Utils.findRequiredViewAsType(source, R.id.recharge_aliy_right_iv, "field 'recharge_aliy_right_iv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_wx_rl, "method 'jumpToWxPay'");
    view2131297479 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToWxPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_aliy_rl, "method 'jumpToAliyPay'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAliyPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit_tv, "method 'confirmPay'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_contact_info_rl, "method 'jumpToContact'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeWithPayActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_mobile_classify_gv = null;
    target.recharge_botton_sum_tv = null;
    target.recharge_money_et = null;
    target.recharge_mobile_limit = null;
    target.recharge_balance_right_iv = null;
    target.recharge_wx_right_iv = null;
    target.recharge_aliy_right_iv = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // click handlers.
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
  }
}
