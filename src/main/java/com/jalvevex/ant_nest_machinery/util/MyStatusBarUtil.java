/*
 * Colours an Activity's status bar on Android 5 and later, and leaves older versions unchanged.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Paints the status bar (Android 5 and later).
 */
public class MyStatusBarUtil {

    /**
     * Status bar in color darkened by alpha (0 = the colour itself, 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Translucent status must be off and system bar backgrounds on, or the new colour does not
        // show.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Each channel is scaled by 1 - alpha/255 and rounded. For 0xFF8040 with alpha 128, keep
        // is about 0.498, which gives red 127, green 64 and blue 32.
        float keep = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * keep + 0.5);
        int green = (int) (((color >> 8) & 0xff) * keep + 0.5);
        int blue = (int) ((color & 0xff) * keep + 0.5);
        // Forces full opacity, so the colour's own alpha byte is dropped.
        activity.getWindow().setStatusBarColor(0xff << 24 | red << 16 | green << 8 | blue);
    }
}
