/*
 * Wires the fragment's annotated fields to views looked up by id in the inflated layout, and
 * routes clicks on the push button to its push method. The constructor runs when the fragment
 * binds in onCreateView. unbind, called from onDestroyView, nulls every bound field and detaches
 * the listener. The stored target doubles as a flag, so a second unbind is refused with an
 * exception.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class PushJiaYouCheFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind so a repeated unbind can be detected.
   */
  private PushJiaYouCheFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View pushView;

  @UiThread
  public PushJiaYouCheFragment_ViewBinding(final PushJiaYouCheFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a layout missing one of these ids fails here with a message naming
    // the field, instead of leaving it null.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.ll_machinetype = Utils.findRequiredViewAsType(source, R.id.ll_machinetype, "field 'll_machinetype'", LinearLayout.class);
    target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    pushView = view;
    // The debouncing listener filters out rapid repeat clicks, so a burst of taps does not start
    // several submissions.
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
    PushJiaYouCheFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.ll_machinetype = null;
    target.machinetype = null;
    target.amount = null;
    target.telphone = null;
    target.contact = null;
    target.price = null;
    target.ll_area = null;
    target.area = null;

    // Removing the listener drops the anonymous listener's reference to the fragment it captured.
    pushView.setOnClickListener(null);
    pushView = null;
  }
}
