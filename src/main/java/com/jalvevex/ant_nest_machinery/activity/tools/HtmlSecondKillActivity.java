package com.jalvevex.ant_nest_machinery.activity.tools;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;

/**
 * 秒杀 (the home page's hot cell): the header with the title it is handed, and back.
 */
public class HtmlSecondKillActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage(getIntent().getStringExtra(Constant.CONFIG_INTENT_INDEX_TITLE), "");
    }
}
