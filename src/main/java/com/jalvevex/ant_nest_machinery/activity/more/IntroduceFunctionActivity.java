/*
 * Opens a text page with an empty body, requests the introduction, and on a type-203 response puts
 * the JSON's data field into text_page_tv.
 */
package com.jalvevex.ant_nest_machinery.activity.more;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONObject;

/**
 * 功能介绍: the text of user/activityIntro.
 */
public class IntroduceFunctionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("功能介绍", "");
        getIntroduceFunctionInfoAPI();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            if (type == 203) {
                ((TextView) findViewById(R.id.text_page_tv)).setText(new JSONObject(result).optString("data"));
            } else {
                // Other types, failures included, go to DisplayFailure; a body that is not JSON
                // reaches the catch.
                ToastUtil.DisplayFailure(this, result, type);
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
