// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.utils;

import android.content.Context;
import android.widget.Toast;

public class OpenClientUtil {
    /** No map app can be installed here, so the user is told that none is installed. */
    public static void getLatestBaiduMapApp(Context context) {
        Toast.makeText(context, "未安装百度地图客户端", Toast.LENGTH_SHORT).show();
    }
}
