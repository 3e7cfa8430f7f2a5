// Stand-in for the Umeng share SDK's Log, which no registry serves: only the members this app calls.
package com.umeng.socialize.utils;

public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
