/*
 * Links MyReturnGoodsMenuActivity's pager and tabs fields to the views with matching ids. It
 * searches from the window's decor view when no root is given. unbind sets both fields back to
 * null.
 */
package com.jalvevex.ant_nest_machinery.activity.my_return_goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.selfview.PagerSlidingTabStrip;

public class MyReturnGoodsMenuActivity_ViewBinding implements Unbinder {
    private MyReturnGoodsMenuActivity target;

    @UiThread
    public MyReturnGoodsMenuActivity_ViewBinding(MyReturnGoodsMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyReturnGoodsMenuActivity_ViewBinding(MyReturnGoodsMenuActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view is of
        // another type.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyReturnGoodsMenuActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabs = null;
    }
}
