package com.jalvevex.ant_nest_machinery.activity.mine;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Adds nothing of its own, so all behavior comes from BaseActivity.
 */
public class CertificationActivity extends BaseActivity {
}
