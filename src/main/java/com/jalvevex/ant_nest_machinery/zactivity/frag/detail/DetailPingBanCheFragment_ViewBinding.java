/*
 * ButterKnife binding for DetailPingBanCheFragment. The constructor looks up each of the ten
 * TextViews by id in the inflated view and stores it in the fragment's package-visible field, and
 * unbind sets those fields back to null. The description string passed with each lookup names the
 * field in the error thrown when the view is missing or has another type.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

/**
 * Binds the fragment's fields to views in source, and clears them in unbind.
 */
public class DetailPingBanCheFragment_ViewBinding implements Unbinder {
  private DetailPingBanCheFragment target;

  @UiThread
  public DetailPingBanCheFragment_ViewBinding(DetailPingBanCheFragment target, View source) {
    this.target = target;

    // Each lookup fails fast, so a layout without one of these ids breaks the binding in
    // onCreateView rather than leaving a null field.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.type, "field 'tv_type'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.begin_address = Utils.findRequiredViewAsType(source, R.id.begin_address, "field 'begin_address'", TextView.class);
    target.end_address = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'end_address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPingBanCheFragment target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.no = null;
    target.begin_address = null;
    target.end_address = null;
    target.distance = null;
    target.price = null;
    target.pay_type = null;
    target.detail = null;
    target.contact = null;
    target.contact_number = null;
  }
}
