/*
 * Connects PushDaiBanFragment's annotated fields to the views of its inflated layout, and its
 * push() method to the push button. The constructor looks up each id in source and assigns the
 * view to the matching field. unbind() reverses this by nulling those fields and removing the
 * click listener, after which the fragment must not touch them. Calling unbind() a second time
 * throws.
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

public class PushDaiBanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null on unbind, which is how a second unbind is detected.
   */
  private PushDaiBanFragment target;

  /**
   * Kept so that unbind() can detach the click listener from the push button.
   */
  private View pushView;

  @UiThread
  public PushDaiBanFragment_ViewBinding(final PushDaiBanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has another type, so the layout must contain every one of these ids.
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", EditText.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.work_type = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'work_type'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", EditText.class);
    target.ll_begindate = Utils.findRequiredViewAsType(source, R.id.ll_begindate, "field 'll_begindate'", LinearLayout.class);
    // Id begindate fills field tv_begindate, and enddate fills tv_enddate below; here the ids and
    // the field names differ.
    target.tv_begindate = Utils.findRequiredViewAsType(source, R.id.begindate, "field 'tv_begindate'", TextView.class);
    target.ll_enddate = Utils.findRequiredViewAsType(source, R.id.ll_enddate, "field 'll_enddate'", LinearLayout.class);
    target.tv_enddate = Utils.findRequiredViewAsType(source, R.id.enddate, "field 'tv_enddate'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", EditText.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.pay1 = Utils.findRequiredViewAsType(source, R.id.pay1, "field 'pay1'", EditText.class);
    target.pay2 = Utils.findRequiredViewAsType(source, R.id.pay2, "field 'pay2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    pushView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so one
    // quick double tap does not run push() twice.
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
    PushDaiBanFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_name = null;
    target.device_type = null;
    target.ll_area = null;
    target.area = null;
    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.work_type = null;
    target.other = null;
    target.ll_begindate = null;
    target.tv_begindate = null;
    target.ll_enddate = null;
    target.tv_enddate = null;
    target.days = null;
    target.radiogroup = null;
    target.pay1 = null;
    target.pay2 = null;

    // Removes the listener so the button no longer holds a reference to the fragment.
    pushView.setOnClickListener(null);
    pushView = null;
  }
}
