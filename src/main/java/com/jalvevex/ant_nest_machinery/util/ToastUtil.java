package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastUtil {

    public static void DisplayToast(Context context, String text) {
        DisplayToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void DisplayToast(Context context, String text, int duration) {
        if (context == null) {
            LogsUtil.normal("toast without context: " + text);
            return;
        }
        Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Logged always, shown only in a debuggable build.
     */
    public static void DisplayToastDebug(Context context, String text) {
        LogsUtil.error(text);
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            DisplayToast(context, text);
        }
    }

    /**
     * A failed request as the screens show it: the server's message (answer type 405) or the network failure (404).
     */
    public static void DisplayFailure(Context context, String result, int type) throws JSONException {
        if (type == 405) {
            DisplayToast(context, new JSONObject(result).optString("data"));
        } else if (type == 404) {
            DisplayToast(context, "网络连接失败,请稍后再试");
        }
    }
}
