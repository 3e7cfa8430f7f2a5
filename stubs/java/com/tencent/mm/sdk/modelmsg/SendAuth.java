// Stand-in for the WeChat SDK (old com.tencent.mm.sdk packages), which no registry serves: only the members this app calls.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Sign-in with WeChat. */
public final class SendAuth {
    public static final int COMMAND_TYPE = 1;

    private SendAuth() {
    }

    /** The sign-in answer; code is the authorization code the backend exchanges. */
    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return COMMAND_TYPE;
        }
    }
}
