// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.navi;

import android.content.Context;

/** Navigation runs in the Baidu Map app, and no map app is installed here. */
public class BaiduMapNavigation {
    public static boolean openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("Baidu Map app is not installed");
    }
}
