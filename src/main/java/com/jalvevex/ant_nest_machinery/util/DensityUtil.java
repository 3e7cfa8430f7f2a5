/*
 * Reports the display's size in pixels, taken from the context's resources and their current
 * configuration.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;

public class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
