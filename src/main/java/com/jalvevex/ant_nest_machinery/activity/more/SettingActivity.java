package com.jalvevex.ant_nest_machinery.activity.more;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Adds nothing of its own, so all behavior comes from BaseActivity.
 */
public class SettingActivity extends BaseActivity {
}
