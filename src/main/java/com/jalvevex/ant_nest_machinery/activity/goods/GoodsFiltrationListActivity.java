package com.jalvevex.ant_nest_machinery.activity.goods;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * The filtered goods list, opened by the goods detail's back when the detail came from that list: the header and back.
 */
public class GoodsFiltrationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("商品筛选", "");
    }
}
