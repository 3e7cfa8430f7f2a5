/*
 * Connects the fragment's annotated view fields to the views in the inflated layout and routes
 * clicks on the push button to push(). The constructor runs inside ButterKnife.bind, and unbind()
 * reverses it by clearing every field and detaching the click listener.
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

public class PushZhaTuCheFragment_ViewBinding implements Unbinder {
  private PushZhaTuCheFragment target;

  /**
   * Kept so unbind() can detach the listener from the button after the fragment's fields are
   * cleared.
   */
  private View pushView;

  @UiThread
  public PushZhaTuCheFragment_ViewBinding(final PushZhaTuCheFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain every bound id with a matching widget class.
    target.ll_machinetype = Utils.findRequiredViewAsType(source, R.id.ll_machinetype, "field 'll_machinetype'", LinearLayout.class);
    target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", EditText.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.address_iv1 = Utils.findRequiredViewAsType(source, R.id.address_iv1, "field 'address_iv1'", ImageView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", EditText.class);
    target.kilometre = Utils.findRequiredViewAsType(source, R.id.kilometre, "field 'kilometre'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    // The push button gets only a click handler and no field, so this is the only reference to it.
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    pushView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not run push() twice.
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
    PushZhaTuCheFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails even though the
    // nulling below has already run.
    this.target = null;

    target.ll_machinetype = null;
    target.machinetype = null;
    target.device_type = null;
    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.address1 = null;
    target.tv_address1 = null;
    target.address_iv1 = null;
    target.size = null;
    target.kilometre = null;
    target.price = null;
    target.radiogroup = null;
    target.explain = null;
    target.contact = null;
    target.telphone = null;
    target.ll_area = null;
    target.area = null;

    // Removing the listener stops the button from holding the target after the fragment's view is
    // gone.
    pushView.setOnClickListener(null);
    pushView = null;
  }
}
