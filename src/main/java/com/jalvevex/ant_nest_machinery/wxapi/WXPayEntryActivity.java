/*
 * Shows the order-finish layout while the WeChat SDK hands it a payment result, which it reports
 * over EventBus before closing. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onResp. Responses of any other type return early without finishing the activity.
 * Code 0 posts EVENT_WXPAY_SUCCESS; every other code posts EVENT_PAY_ERROR with a string resource
 * chosen by the code, and unknown codes reuse the text for -1. onCreate also shows a toast and
 * closes the screen when no WeChat client is installed.
 */
package com.jalvevex.ant_nest_machinery.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "Fly";
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);

		// handleIntent has already been given the intent by the time this check may finish the
		// activity.
		if(!isWeixinAvilible(this)) {
			ToastUtil.DisplayToast(this, "微信客户端未安装!");
			finish();
		}
    }

	/**
	 * Walks every installed package and returns true on the first exact match of the WeChat
	 * package name. A null list or no match returns false.
	 */
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mm")){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the intent that first started the
		// activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogsUtil.normal("onPayFinish, errCode = " + resp.errCode);
		
		// 5: pay response
		if(resp.getType() != 5) {
			return;
		}
		if(resp.errCode == 0) {		//成功
			EventBus.getDefault().post(new EventBean("EVENT_WXPAY_SUCCESS"));

			this.finish();
		} else if(resp.errCode == -1) {	//错误
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_wx_pay)));
			this.finish();
		} else if(resp.errCode == -2) {	//取消
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_cacel_wx_pay)));
			this.finish();
		} else if(resp.errCode == -3) {	//发送失败
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_wx_pay_send)));
			this.finish();
		} else if(resp.errCode == -4) {	//认证被否决
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_wx_pay_get_right)));
			this.finish();
		} else if(resp.errCode == -5) {	//不支持错误
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_wx_pay_no_support)));
			this.finish();
		} else {
			EventBus.getDefault().post(new EventBean("EVENT_PAY_ERROR", getResources().getString(R.string.error_wx_pay)));
			this.finish();
		}

	}
}
