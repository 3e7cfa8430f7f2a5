/*
 * Thin wrappers over android.util.Log. General and payment lines use info level, errors use error
 * level and API lines use debug level. API and payment lines add a suffix to the AntNest tag.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.util.Log;

/**
 * Log lines under one tag per kind.
 */
public class LogsUtil {
    private static final String TAG = "AntNest";

    public static void normal(String msg) {
        // String.valueOf turns a null message into "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void api(String msg) {
        Log.d(TAG + "-api", String.valueOf(msg));
    }

    public static void pay(String msg) {
        Log.i(TAG + "-pay", String.valueOf(msg));
    }
}
