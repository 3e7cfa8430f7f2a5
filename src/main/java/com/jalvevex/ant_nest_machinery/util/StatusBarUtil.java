package com.jalvevex.ant_nest_machinery.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar icons on a light status bar (Android 6 and later).
 */
public class StatusBarUtil {

    /**
     * Asks for dark icons; true if the system supports it.
     */
    public static boolean StatusBarLightMode(Activity activity) {
        return StatusBarLightMode(activity, true);
    }

    /**
     * Sets (dark true) or clears dark status bar icons; true if the system supports it.
     */
    public static boolean StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
