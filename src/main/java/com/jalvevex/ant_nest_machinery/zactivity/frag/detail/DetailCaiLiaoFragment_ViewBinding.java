/*
 * Connects DetailCaiLiaoFragment's six TextView fields and its offer() method to views in the
 * inflated layout. The constructor stores each found view on the fragment and routes offer-button
 * clicks to target.offer(). unbind() undoes every assignment and may run only once.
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

public class DetailCaiLiaoFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment's fields. Setting it to null marks the bindings as
   * cleared.
   */
  private DetailCaiLiaoFragment target;

  private View offerView;

  @UiThread
  public DetailCaiLiaoFragment_ViewBinding(final DetailCaiLiaoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all six ids.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.type, "field 'tv_type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
    offerView = Utils.findRequiredView(source, R.id.offer, "method 'offer'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the
    // certification request once.
    offerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCaiLiaoFragment target = this.target;
    // Stops a second unbind from running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.price = null;
    target.address = null;
    target.pay_type = null;
    target.detail = null;
    target.contact_number = null;

    // The listener is removed as well as the field, because the listener holds a reference to the
    // fragment.
    offerView.setOnClickListener(null);
    offerView = null;
  }
}
