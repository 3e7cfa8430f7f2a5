/*
 * Attaches DetailDaiBanFragment's ten TextView fields and its offer() method to views in the
 * inflated layout. The constructor finds each id, assigns the view to the fragment and sends
 * clicks on the offer view to target.offer(). unbind() clears all of these and refuses to run
 * twice.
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

public class DetailDaiBanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private DetailDaiBanFragment target;

  /**
   * Kept so that unbind can detach the click listener, which would otherwise keep referencing the
   * fragment.
   */
  private View offerView;

  @UiThread
  public DetailDaiBanFragment_ViewBinding(final DetailDaiBanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or not a TextView, so z_detail_daiban
    // must define all ten ids.
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.work_type = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'work_type'", TextView.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.date_number = Utils.findRequiredViewAsType(source, R.id.date_number, "field 'date_number'", TextView.class);
    target.is_break = Utils.findRequiredViewAsType(source, R.id.is_break, "field 'is_break'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    offerView = Utils.findRequiredView(source, R.id.offer, "method 'offer'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap gives one
    // call to offer().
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
    DetailDaiBanFragment target = this.target;
    // Throws on a repeated unbind instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_name = null;
    target.device_type = null;
    target.address = null;
    target.work_type = null;
    target.demand = null;
    target.date = null;
    target.date_number = null;
    target.is_break = null;
    target.price = null;
    target.money = null;

    // Detaching the listener along with the field means the view no longer reaches the fragment
    // through the click handler.
    offerView.setOnClickListener(null);
    offerView = null;
  }
}
