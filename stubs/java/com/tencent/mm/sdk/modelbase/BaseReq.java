// Stand-in for the WeChat SDK (old com.tencent.mm.sdk packages), which no registry serves: only the members this app calls.
package com.tencent.mm.sdk.modelbase;

/** A request from WeChat to the app. */
public abstract class BaseReq {
    public abstract int getType();
}
