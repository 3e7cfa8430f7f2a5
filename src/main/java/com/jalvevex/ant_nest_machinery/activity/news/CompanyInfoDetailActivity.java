package com.jalvevex.ant_nest_machinery.activity.news;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;

/**
 * A 公告 of the home page's notice line: the header 公告 over the notice's text it is handed.
 */
public class CompanyInfoDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("公告", getIntent().getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL));
    }
}
