/*
 * Binds views from a PushQiuZhuFragment layout into that fragment's fields and wires its push
 * button, then takes it all apart again in unbind. The constructor looks up each id under the
 * given root view, checks it against the field's widget type and assigns it straight onto the
 * target. The push view is the one lookup kept in a field here, so unbind can detach its click
 * listener. unbind may run at most once: it clears target first, and a second call finds it null
 * and throws.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

/**
 * Holds the fragment from construction until unbind; the null check in unbind relies on this field
 * being cleared there.
 */
public class PushQiuZhuFragment_ViewBinding implements Unbinder {
  private PushQiuZhuFragment target;

  /**
   * The push button is kept only so unbind can remove the listener set on it.
   */
  private View view2131297426;

  @UiThread
  public PushQiuZhuFragment_ViewBinding(final PushQiuZhuFragment target, View source) {
    this.target = target;

    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.ll_machinetype = Utils.findRequiredViewAsType(source, R.id.ll_machinetype, "field 'll_machinetype'", LinearLayout.class);
    target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.ll_begindate = Utils.findRequiredViewAsType(source, R.id.ll_begindate, "field 'll_begindate'", LinearLayout.class);
    // Field and id names differ here: tv_begindate is filled from R.id.begindate, and tv_enddate
    // below from R.id.enddate.
    target.tv_begindate = Utils.findRequiredViewAsType(source, R.id.begindate, "field 'tv_begindate'", TextView.class);
    target.ll_enddate = Utils.findRequiredViewAsType(source, R.id.ll_enddate, "field 'll_enddate'", LinearLayout.class);
    target.tv_enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'tv_enddate'", TextView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", EditText.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.special = Utils.findRequiredViewAsType(source, R.id.special, "field 'special'", EditText.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", EditText.class);
    target.descrip = Utils.findRequiredViewAsType(source, R.id.descrip, "field 'descrip'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.pay_type_contract_rb = Utils.findRequiredViewAsType(source, R.id.pay_type_contract_rb, "field 'pay_type_contract_rb'", RadioButton.class);
    target.pay_type_appointment_rb = Utils.findRequiredViewAsType(source, R.id.pay_type_appointment_rb, "field 'pay_type_appointment_rb'", RadioButton.class);
    // The push view gets no field on the fragment; it is looked up only to attach the click
    // handler, and the "method 'push'" text is used in the lookup's error message.
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    view2131297426 = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a fast double tap calls push once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field nulled before any cleanup, so a repeated
    // unbind throws instead of running twice.
    PushQiuZhuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the fragment from holding on to a view hierarchy that
    // has been torn down.
    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.ll_machinetype = null;
    target.machinetype = null;
    target.device_type = null;
    target.amount = null;
    target.ll_begindate = null;
    target.tv_begindate = null;
    target.ll_enddate = null;
    target.tv_enddate = null;
    target.pay = null;
    target.radiogroup = null;
    target.contact = null;
    target.telphone = null;
    target.price = null;
    target.special = null;
    target.explain = null;
    target.descrip = null;
    target.ll_area = null;
    target.area = null;
    target.pay_type_contract_rb = null;
    target.pay_type_appointment_rb = null;

    // Removing the listener also drops the anonymous listener, which captured target.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
