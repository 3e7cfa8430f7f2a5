/*
 * Connects DetailZhaTuCheFragment's text view fields and offer button to the inflated layout, and
 * undoes both on unbind. The fragment's ButterKnife.bind(this, view) call in onCreateView creates
 * this binding, and the Unbinder it returns is what the fragment's onDestroyView calls.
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

public class DetailZhaTuCheFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get set; it becomes null once unbind has run, which is how a repeated
   * unbind is caught.
   */
  private DetailZhaTuCheFragment target;

  /**
   * Keeps the offer button so unbind can remove its click listener.
   */
  private View view2131297294;

  @UiThread
  public DetailZhaTuCheFragment_ViewBinding(final DetailZhaTuCheFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not a TextView, and the quoted
    // text names the field in that error.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.type, "field 'tv_type'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.begin_address = Utils.findRequiredViewAsType(source, R.id.begin_address, "field 'begin_address'", TextView.class);
    target.end_address = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'end_address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offer, "method 'offer'");
    view2131297294 = view;
    // Debounced listener: repeated taps in quick succession are dropped, so one tap starts a
    // single certification check through offer().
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
    DetailZhaTuCheFragment target = this.target;
    // A repeated call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.no = null;
    target.size = null;
    target.begin_address = null;
    target.end_address = null;
    target.distance = null;
    target.price = null;
    target.pay_type = null;
    target.detail = null;
    target.contact = null;
    target.contact_number = null;

    // Removing the listener drops the button's reference back to the fragment.
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
  }
}
