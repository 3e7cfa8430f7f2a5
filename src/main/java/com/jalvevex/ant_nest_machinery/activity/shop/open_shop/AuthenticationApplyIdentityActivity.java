package com.jalvevex.ant_nest_machinery.activity.shop.open_shop;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * 身份认证: nothing starts it with a status that leads here, so it shows its header alone.
 */
public class AuthenticationApplyIdentityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("身份认证", "");
    }
}
