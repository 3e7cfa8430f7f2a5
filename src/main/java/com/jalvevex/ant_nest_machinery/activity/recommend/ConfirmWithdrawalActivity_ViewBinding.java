/*
 * Binds the withdrawal form's three text fields by ID and routes clicks on the submit button to
 * confirmwithdrawalsubmit(). It keeps the button so unbind() can detach the listener and null
 * every bound field.
 */
package com.jalvevex.ant_nest_machinery.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class ConfirmWithdrawalActivity_ViewBinding implements Unbinder {
  private ConfirmWithdrawalActivity target;

  private View submitBtnView;

  @UiThread
  public ConfirmWithdrawalActivity_ViewBinding(ConfirmWithdrawalActivity target) {
    // The window's decor view serves as the search root, so the IDs are looked up across the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmWithdrawalActivity_ViewBinding(final ConfirmWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mZFBCardEt = Utils.findRequiredViewAsType(source, R.id.card_zfb_et, "field 'mZFBCardEt'", EditText.class);
    target.mWXCardEt = Utils.findRequiredViewAsType(source, R.id.card_wx_et, "field 'mWXCardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'confirmwithdrawalsubmit'");
    // The button is kept here because unbind() needs it to remove the click listener.
    submitBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmwithdrawalsubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmWithdrawalActivity target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mZFBCardEt = null;
    target.mWXCardEt = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
