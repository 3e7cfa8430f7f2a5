/*
 * Connects the seven TextView fields of a DetailWeiXiuFragment to views found by id under a source
 * view, and clears them again in unbind. The constructor has to run before the fragment reads
 * those fields. After unbind the fields are null, and a second unbind throws.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

/**
 * Binds the fragment's fields to views in source, and clears them in unbind.
 */
public class DetailWeiXiuFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as cleared, which is what the
   * check in unbind tests.
   */
  private DetailWeiXiuFragment target;

  @UiThread
  public DetailWeiXiuFragment_ViewBinding(DetailWeiXiuFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view is not a
    // TextView, so a layout change surfaces here rather than as a later null.
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.server_type = Utils.findRequiredViewAsType(source, R.id.server_type, "field 'server_type'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.contact_number = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contact_number'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are released, so a
    // repeated unbind reaches the throw instead of clearing twice.
    DetailWeiXiuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding views after its layout is gone.
    target.no = null;
    target.year = null;
    target.address = null;
    target.server_type = null;
    target.contact = null;
    target.contact_number = null;
    target.detail = null;
  }
}
