// Stand-in for the Baidu map SDK, which no registry serves: only the members this app calls.
package com.baidu.mapapi.navi;

/** Thrown when no map app that can navigate is installed. */
public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
