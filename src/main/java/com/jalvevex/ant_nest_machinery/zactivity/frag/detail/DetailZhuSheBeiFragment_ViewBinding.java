/*
 * Butter Knife binding for DetailZhuSheBeiFragment. The constructor looks up fourteen TextViews in
 * the source view and writes them into the fragment's fields, then wires the offer view so a click
 * calls target.offer() through a debouncing listener. unbind() undoes this by dropping the target,
 * nulling every bound field and removing the click listener. The binding is meant to be created
 * once and unbound once; a second unbind throws.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class DetailZhuSheBeiFragment_ViewBinding implements Unbinder {
  private DetailZhuSheBeiFragment target;

  /**
   * Keeps the offer view so unbind() can detach its click listener after the fragment's fields are
   * cleared.
   */
  private View view7f09040e;

  @UiThread
  public DetailZhuSheBeiFragment_ViewBinding(final DetailZhuSheBeiFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not a TextView; the quoted
    // text names the field in that error.
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // The field tv_type is filled from R.id.type, so the field name and the layout id differ here.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.type, "field 'tv_type'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.last_date = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'last_date'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.special_tool = Utils.findRequiredViewAsType(source, R.id.special_tool, "field 'special_tool'", TextView.class);
    target.special_explain = Utils.findRequiredViewAsType(source, R.id.special_explain, "field 'special_explain'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
    // The offer view is only looked up as a View, since only its click listener is used and no
    // field holds it.
    view = Utils.findRequiredView(source, R.id.offer, "method 'offer'");
    view7f09040e = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap calls offer() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailZhuSheBeiFragment target = this.target;
    // A second unbind() fails here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind() call meets the null check
    // above.
    this.target = null;

    target.detail = null;
    target.tv_type = null;
    target.no = null;
    target.count = null;
    target.price = null;
    target.address = null;
    target.date = null;
    target.last_date = null;
    target.money = null;
    target.pay_type = null;
    target.special_tool = null;
    target.special_explain = null;
    target.contact = null;
    target.contact_number = null;

    // The listener's anonymous class refers to the fragment, so removing it stops the view from
    // keeping the fragment reachable.
    view7f09040e.setOnClickListener(null);
    view7f09040e = null;
  }
}
