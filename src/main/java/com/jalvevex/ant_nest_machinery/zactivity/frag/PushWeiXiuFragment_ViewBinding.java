/*
 * Binds the twelve views PushWeiXiuFragment declares with @BindView and attaches its push handler,
 * then clears them in unbind. The constructor looks up each id under the root view, checks its
 * type and assigns it to the fragment. unbind nulls the fragment reference first, so a second call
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

public class PushWeiXiuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PushWeiXiuFragment target;

  /**
   * Kept so unbind can detach the push click listener.
   */
  private View view2131297426;

  @UiThread
  public PushWeiXiuFragment_ViewBinding(final PushWeiXiuFragment target, View source) {
    this.target = target;

    View view;
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    view2131297426 = view;
    // The debouncing listener ignores a second click that comes before the first is handled, so
    // push, which starts an upload, runs once per fast double tap.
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
    // The field is cleared before cleanup, so a repeated call is caught by the null check.
    PushWeiXiuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment lives
    // on.
    target.device_type = null;
    target.ll_year = null;
    target.year = null;
    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.radiogroup = null;
    target.contact = null;
    target.telphone = null;
    target.remark = null;
    target.ll_area = null;
    target.area = null;

    // Removing the listener drops its captured reference to the fragment.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
