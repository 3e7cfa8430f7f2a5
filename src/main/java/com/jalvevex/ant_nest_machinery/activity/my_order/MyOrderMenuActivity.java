package com.jalvevex.ant_nest_machinery.activity.my_order;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Adds nothing of its own, so all behavior comes from BaseActivity.
 */
public class MyOrderMenuActivity extends BaseActivity {
}
