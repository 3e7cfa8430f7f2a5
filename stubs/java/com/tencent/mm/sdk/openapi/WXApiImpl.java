// Stand-in for the WeChat SDK (old com.tencent.mm.sdk packages), which no registry serves: only the members this app calls.
//
// There is no WeChat app here. The WeChat app would start the app's callback activity
// (wxapi.WXEntryActivity, wxapi.WXPayEntryActivity) with its answer in the intent extras; this
// stand-in reads that answer back and hands it to the handler synchronously, so an intent built
// with these extras runs the callback activity as WeChat would. The extras:
//   EXTRA_COMMAND_TYPE  "_wxapi_command_type"         int: 1 = sign-in (SendAuth.Resp), 5 = pay,
//                                                     any other = a response of that type
//   EXTRA_ERR_CODE      "_wxapi_baseresp_errcode"     int: BaseResp.errCode (default 0, ERR_OK); a pay
//                                                     response never reports ERR_OK (billing answers
//                                                     unpaid): it arrives as ERR_USER_CANCEL
//   EXTRA_AUTH_CODE     "_wxapi_sendauth_resp_token"  String: SendAuth.Resp.code (sign-in only)
// An intent without EXTRA_COMMAND_TYPE carries no response: handleIntent returns false.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXApiImpl implements IWXAPI {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    public static final int COMMAND_SENDAUTH = SendAuth.COMMAND_TYPE;
    public static final int COMMAND_PAY_BY_WX = 5;

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
        BaseResp resp;
        if (type == COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = auth;
        } else {
            resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        if (type == COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        handler.onResp(resp);
        return true;
    }
}
