/*
 * Receives results that the WeChat SDK delivers to this activity, rebroadcasts them as EventBean
 * actions on EventBus, and then always closes. onCreate and onNewIntent both pass the current
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp on this handler. Only onResp
 * acts: denied maps to WXENTRY_REFUSE, while cancel and any unlisted code map to WXENTRY_CANCEL. A
 * success that carries an auth code stores the code in Constant.WEXIN_RETURN_CODE before
 * WXENTRY_END is posted.
 */
package com.jalvevex.ant_nest_machinery.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;
	
	private IWXAPI api;
    private RelativeLayout wxRl;
    private Button checkBtn, loginBtn, regBtn, gotoBtn, launchBtn;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// onCreate does not run again when the activity is reused for a later response, so the new
		// intent is dispatched here. setIntent keeps getIntent in step with it.
		api.handleIntent(intent, this);
	}

	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	public void onResp(BaseResp resp) {
		LogsUtil.pay("errCode=" + resp.errCode);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				EventBus.getDefault().post(new EventBean("WXENTRY_REFUSE"));
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				EventBus.getDefault().post(new EventBean("WXENTRY_CANCEL"));
				break;
			case BaseResp.ErrCode.ERR_OK:
				// If the success response is not a SendAuth.Resp, the cast throws and the catch
				// posts EVENT_WX_SHARE_SUCCESS instead. A SendAuth.Resp with an empty code posts
				// nothing and goes straight to finish.
				try {
					SendAuth.Resp response = (SendAuth.Resp) resp;
					String code = response.code;
					if (!TextUtils.isEmpty(code)) {
						Constant.WEXIN_RETURN_CODE = code;
						EventBus.getDefault().post(new EventBean("WXENTRY_END"));
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					EventBus.getDefault().post(new EventBean("EVENT_WX_SHARE_SUCCESS"));
					break;
				}
				break;
			default:
				EventBus.getDefault().post(new EventBean("WXENTRY_CANCEL"));
				break;
		}
		finish();
	}

}
