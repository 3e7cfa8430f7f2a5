package com.jalvevex.ant_nest_machinery.activity.goods;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Adds nothing of its own, so all behavior comes from BaseActivity.
 */
public class HtmlGoodsDetailActivity extends BaseActivity {
}
