/*
 * Binds the fragment's annotated view fields and its push click handler to a view tree. The
 * constructor looks up each field by id and type and attaches a debounced listener to the push
 * button. unbind reverses all of this once, clearing the fields and the listener.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class PushPingBanCheFragment_ViewBinding implements Unbinder {
  private PushPingBanCheFragment target;

  /**
   * Holds the push button so unbind can remove its listener.
   */
  private View view2131297426;

  @UiThread
  public PushPingBanCheFragment_ViewBinding(final PushPingBanCheFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is another type; the quoted
    // field name appears in that error.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", EditText.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.address_iv1 = Utils.findRequiredViewAsType(source, R.id.address_iv1, "field 'address_iv1'", ImageView.class);
    target.ll_machinetype = Utils.findRequiredViewAsType(source, R.id.ll_machinetype, "field 'll_machinetype'", LinearLayout.class);
    target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.kilometre = Utils.findRequiredViewAsType(source, R.id.kilometre, "field 'kilometre'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    view2131297426 = view;
    // The debouncing listener filters out clicks that come in quick succession, so a single tap
    // does not run push twice.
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
    PushPingBanCheFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.address1 = null;
    target.tv_address1 = null;
    target.address_iv1 = null;
    target.ll_machinetype = null;
    target.machinetype = null;
    target.device_type = null;
    target.kilometre = null;
    target.price = null;
    target.radiogroup = null;
    target.explain = null;
    target.contact = null;
    target.telphone = null;
    target.ll_area = null;
    target.area = null;

    // Removing the listener drops the button's reference to the fragment through the click
    // handler.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
