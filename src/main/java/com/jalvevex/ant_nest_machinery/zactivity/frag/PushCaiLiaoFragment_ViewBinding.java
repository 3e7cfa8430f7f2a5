/*
 * Binds the fragment's view fields and its submit click through ButterKnife. The constructor looks
 * up each id in the inflated layout, requires the view to exist and to have the field's type, and
 * wires R.id.push to target.push() through a debouncing listener. unbind reverses this by nulling
 * every field and detaching the listener, and it may run only once per binding.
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

public class PushCaiLiaoFragment_ViewBinding implements Unbinder {
  private PushCaiLiaoFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view2131297426;

  @UiThread
  public PushCaiLiaoFragment_ViewBinding(final PushCaiLiaoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.ll_cailiaotype = Utils.findRequiredViewAsType(source, R.id.ll_cailiaotype, "field 'll_cailiaotype'", LinearLayout.class);
    target.cailiaotype = Utils.findRequiredViewAsType(source, R.id.cailiaotype, "field 'cailiaotype'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.address_iv = Utils.findRequiredViewAsType(source, R.id.address_iv, "field 'address_iv'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.telphone = Utils.findRequiredViewAsType(source, R.id.telphone, "field 'telphone'", EditText.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", EditText.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push, "method 'push'");
    view2131297426 = view;
    // DebouncingOnClickListener drops clicks that arrive too close to an earlier one, which limits
    // duplicate submits from quick taps.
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
    PushCaiLiaoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cailiaotype = null;
    target.cailiaotype = null;
    target.address = null;
    target.tv_address = null;
    target.address_iv = null;
    target.price = null;
    target.telphone = null;
    target.explain = null;
    target.radiogroup = null;
    target.ll_area = null;
    target.area = null;

    // Detaching the listener drops its reference to the fragment.
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
  }
}
