/*
 * Binds DetailJiaYouCheFragment's six text views and its offer button, and undoes the binding. The
 * constructor assigns the found views into the fragment's fields and routes the offer view's
 * clicks to target.offer(). unbind clears those fields and the listener, and throws if called
 * twice.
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

public class DetailJiaYouCheFragment_ViewBinding implements Unbinder {
    private com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailJiaYouCheFragment target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View offerView;


    @UiThread
    public DetailJiaYouCheFragment_ViewBinding(com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailJiaYouCheFragment target, View source) {
        this.target = target;

        target.machinetype = Utils.findRequiredViewAsType(source, R.id.machinetype, "field 'machinetype'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.contact_nember = Utils.findRequiredViewAsType(source, R.id.contact_nember, "field 'contact_nember'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        // Throws at bind time if the layout has no offer view, since the click handler needs it.
        offerView = Utils.findRequiredView(source, R.id.offer, "method 'offer'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // send two certification requests.
        offerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.offer();
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second call fail the null check.
        DetailJiaYouCheFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.machinetype = null;
        target.address = null;
        target.count = null;
        target.contact_nember = null;
        target.contact = null;
        target.price = null;

        // Removing the listener stops clicks from reaching the fragment after unbind.
        offerView.setOnClickListener(null);
        offerView = null;
    }
}
