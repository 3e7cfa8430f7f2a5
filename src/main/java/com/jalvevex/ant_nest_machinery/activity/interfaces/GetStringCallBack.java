package com.jalvevex.ant_nest_machinery.activity.interfaces;

import com.jalvevex.ant_nest_machinery.util.LogsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * String callback whose error and answer handlers only log, so that subclasses may call super.
 */
public class GetStringCallBack extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        LogsUtil.error("request " + id + " failed: " + e);
    }

    @Override
    public void onResponse(String response, int id) {
        LogsUtil.api("request " + id + " answered");
    }
}
