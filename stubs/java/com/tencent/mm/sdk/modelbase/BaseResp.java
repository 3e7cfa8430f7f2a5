// Stand-in for the WeChat SDK (old com.tencent.mm.sdk packages), which no registry serves: only the members this app calls.
package com.tencent.mm.sdk.modelbase;

/** A response from WeChat to a request of the app; getType() is the command (1 sign-in, 5 pay). */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    public abstract int getType();
}
