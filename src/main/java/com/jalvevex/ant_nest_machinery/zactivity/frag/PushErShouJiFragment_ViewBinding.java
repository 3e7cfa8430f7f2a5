/*
 * Connects the fragment's annotated fields and click methods to its view. The constructor looks up
 * each view by id, assigns it to the fragment, and wires the push and login_remember_pwd_ll views
 * to push and getRememberPwd. unbind reverses this, clearing the fields and listeners so the
 * fragment no longer holds its views.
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

/**
 * Created by ButterKnife.bind in onCreateView and kept as the fragment's Unbinder; it keeps the
 * two clickable views so that unbind can remove their listeners.
 */
public class PushErShouJiFragment_ViewBinding implements Unbinder {
  private PushErShouJiFragment target;

  private View pushView;
  private View rememberPwdLlView;

  @UiThread
  public PushErShouJiFragment_ViewBinding(final PushErShouJiFragment target, View source) {
    this.target = target;
    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view is
    // not of the given type; the description string names the field in the error.
    target.ll_machinetype = Utils.findRequiredViewAsType(source, R.id.ll_machinetype, "field 'll_machinetype'", LinearLayout.class);
    target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
    target.ll_labeltype = Utils.findRequiredViewAsType(source, R.id.ll_labeltype, "field 'll_labeltype'", LinearLayout.class);
    target.labeltype = Utils.findRequiredViewAsType(source, R.id.labeltype, "field 'labeltype'", TextView.class);
    target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", EditText.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.date, "field 'tv_date'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'tv_year'", TextView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hours'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.descrip = Utils.findRequiredViewAsType(source, R.id.descrip, "field 'descrip'", EditText.class);
    target.push_ershouji_pic_tip = Utils.findRequiredViewAsType(source, R.id.push_ershouji_pic_tip, "field 'push_ershouji_pic_tip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    pushView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click has been
    // handled, so a quick double tap does not call push twice and start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_remember_pwd_ll, "method 'getRememberPwd'");
    rememberPwdLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRememberPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushErShouJiFragment target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_machinetype = null;
    target.machinetype = null;
    target.ll_labeltype = null;
    target.labeltype = null;
    target.device_type = null;
    target.ll_area = null;
    target.area = null;
    target.ll_date = null;
    target.tv_date = null;
    target.ll_year = null;
    target.tv_year = null;
    target.hours = null;
    target.price = null;
    target.contact = null;
    target.telphone = null;
    target.descrip = null;
    target.push_ershouji_pic_tip = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold through target.
    pushView.setOnClickListener(null);
    pushView = null;
    rememberPwdLlView.setOnClickListener(null);
    rememberPwdLlView = null;
  }
}
