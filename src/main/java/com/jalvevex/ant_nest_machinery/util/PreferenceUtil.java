/*
 * Reads and writes string and boolean values in one private SharedPreferences file. Every method
 * goes through prefs, which opens the file from the given context or from the application's. The
 * city, goods and description methods are named wrappers over the plain string ones, so the key
 * passed alone decides which entry they touch.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in one preferences file: the login flag (Constant.CONFIG_IS_LOGIN), the city id,
 * the goods being viewed and the banner texts. A null context falls back to the application's.
 */
public class PreferenceUtil {
    /**
     * Every method shares this file, so a key names the same entry whichever method uses it.
     */
    private static final String PREFS_NAME = "ant_nest_config";

    private static SharedPreferences prefs(Context context) {
        // Both branches reach the same file, because its name and mode are fixed.
        Context c = context != null ? context : SharePreferenceUtils.getAppContext();
        return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSharePreference(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBooleanSharePreference(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void clearBooleanSharePreference(Context context, String key) {
        // Removes the key whatever its type, so the next read returns the caller's default.
        prefs(context).edit().remove(key).apply();
    }

    public static void putSharePreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * "" when unset.
     */
    public static String getSharePreference(Context context, String key) {
        // A key stored as a boolean makes this read throw ClassCastException.
        return prefs(context).getString(key, "");
    }

    public static void putCityIDPreference(Context context, String key, String cityId) {
        putSharePreference(context, key, cityId);
    }

    /**
     * "" when no city was saved.
     */
    public static String getCityIDPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    public static void putGoodsIDPreference(Context context, String key, String goodsId) {
        putSharePreference(context, key, goodsId);
    }

    public static String getGoodsIDPreference(Context context, String key) {
        return getSharePreference(context, key);
    }

    public static void putGoodsDetailDesPreference(Context context, String key, String des) {
        putSharePreference(context, key, des);
    }

    public static String getGoodsDetailDesPreference(Context context, String key) {
        return getSharePreference(context, key);
    }
}
