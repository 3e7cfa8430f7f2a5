/*
 * Lays a tint view of the system status bar's height across the top of the window's decor view,
 * but only when the window was already translucent at construction. The flag is read once, so
 * making the window translucent later leaves both setters with no effect. The view starts hidden,
 * so setStatusBarTintEnabled(true) must be called before the colour set by
 * setStatusBarTintResource can be seen.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height laid over
 * the top of the window. Without a translucent status bar it does nothing.
 */
public class SystemBarTintManager {
    private final boolean mStatusBarAvailable;
    private final View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        // Read once here; both setters check this field, not the window.
        mStatusBarAvailable = (win.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        mStatusBarTintView = new View(activity);
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform dimen status_bar_height; if that identifier isn't
        // found (id 0), the view is 0 px tall.
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setVisibility(View.GONE);
        if (mStatusBarAvailable) {
            ((ViewGroup) win.getDecorView()).addView(mStatusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setBackgroundResource(res);
        }
    }
}
