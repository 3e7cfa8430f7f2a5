package com.jalvevex.ant_nest_machinery.activity.search;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Goods search, opened by the goods detail's back when the detail came from a search: the header and back.
 */
public class SearchGoodsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTextPage("搜索商品", "");
    }
}
