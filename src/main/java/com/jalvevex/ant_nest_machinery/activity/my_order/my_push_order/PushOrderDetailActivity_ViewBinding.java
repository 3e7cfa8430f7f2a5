/*
 * Connects PushOrderDetailActivity to its layout. The constructor finds each bound view by id
 * under a root view, stores it in the matching activity field, and wires the top back image so
 * that a click calls topBack. unbind clears those fields and removes the click listener, and it
 * may be called only once per binding.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class PushOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind finds null and throws.
   */
  private PushOrderDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View topBackView;

  @UiThread
  public PushOrderDetailActivity_ViewBinding(PushOrderDetailActivity target) {
    // With no explicit root given, the search starts from the window's decor view, which holds the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushOrderDetailActivity_ViewBinding(final PushOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and uses the quoted text in that error message; every field is assigned
    // before the back listener is set.
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.logistics_status_tv = Utils.findRequiredViewAsType(source, R.id.logistics_status_tv, "field 'logistics_status_tv'", TextView.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.order_service_tv = Utils.findRequiredViewAsType(source, R.id.order_service_tv, "field 'order_service_tv'", TextView.class);
    target.order_remark_tv = Utils.findRequiredViewAsType(source, R.id.order_remark_tv, "field 'order_remark_tv'", TextView.class);
    target.address_name_tv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'address_name_tv'", TextView.class);
    target.address_phone_tv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'address_phone_tv'", TextView.class);
    target.address_detail_tv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'address_detail_tv'", TextView.class);
    target.pay_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'pay_type_tv'", TextView.class);
    target.pay_info_tv1 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv1, "field 'pay_info_tv1'", TextView.class);
    target.pay_info_tv2 = Utils.findRequiredViewAsType(source, R.id.pay_info_tv2, "field 'pay_info_tv2'", TextView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.base_sv = Utils.findRequiredViewAsType(source, R.id.base_sv, "field 'base_sv'", ScrollView.class);
    target.base_linear = Utils.findRequiredViewAsType(source, R.id.base_linear, "field 'base_linear'", LinearLayout.class);
    target.logistics_name_tv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logistics_name_tv'", TextView.class);
    target.logistics_tip_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tip_tv, "field 'logistics_tip_tv'", TextView.class);
    target.offer_lv = Utils.findRequiredViewAsType(source, R.id.offer_lv, "field 'offer_lv'", ListView.class);
    // The back image is looked up only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.top_back_iv, "method 'topBack'");
    topBackView = view;
    // The debouncing listener ignores a click that follows an accepted one too closely, so a quick
    // double tap calls topBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws instead of clearing the
    // fields again.
    this.target = null;

    // From here on the activity's view fields are null, so the activity must not use them once it
    // is unbound.
    target.order_status_tv = null;
    target.logistics_status_tv = null;
    target.goods_status_tv = null;
    target.order_number_tv = null;
    target.order_time_tv = null;
    target.order_service_tv = null;
    target.order_remark_tv = null;
    target.address_name_tv = null;
    target.address_phone_tv = null;
    target.address_detail_tv = null;
    target.pay_type_tv = null;
    target.pay_info_tv1 = null;
    target.pay_info_tv2 = null;
    target.goods_lv = null;
    target.base_sv = null;
    target.base_linear = null;
    target.logistics_name_tv = null;
    target.logistics_tip_tv = null;
    target.offer_lv = null;

    // Removing the listener stops the back image from calling topBack on an unbound activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
