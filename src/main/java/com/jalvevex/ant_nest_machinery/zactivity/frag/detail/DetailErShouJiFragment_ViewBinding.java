/*
 * Binds DetailErShouJiFragment's ten text views to views found in the inflated layout and later
 * releases them. The constructor looks up each id in source and assigns it straight into the
 * fragment's fields, so it must run after inflation. unbind reverses this once and throws on a
 * second call.
 */
package com.jalvevex.ant_nest_machinery.zactivity.frag.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;

public class DetailErShouJiFragment_ViewBinding implements Unbinder {
    private com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailErShouJiFragment target;


    /**
     * Each lookup throws if the id is missing from source or the view is not a TextView, so a
     * layout lacking any of these ids fails at bind time rather than later in getResult.
     */
    @UiThread
    public DetailErShouJiFragment_ViewBinding(com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailErShouJiFragment target, View source) {
        this.target = target;


        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
        target.labeltype = Utils.findRequiredViewAsType(source, R.id.labeltype, "field 'labeltype'", TextView.class);
        target.device_type = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'device_type'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.hours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hours'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second unbind hits
        // the null check and throws instead of running again.
        DetailErShouJiFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment fields stops them from holding views after onDestroyView.
        target.title = null;
        target.price = null;
        target.machinetype = null;
        target.labeltype = null;
        target.device_type = null;
        target.area = null;
        target.tv_date = null;
        target.tv_year = null;
        target.hours = null;
        target.contact = null;
    }
}
