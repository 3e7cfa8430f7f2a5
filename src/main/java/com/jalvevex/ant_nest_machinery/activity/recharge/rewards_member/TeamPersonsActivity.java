package com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member;

import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;

/**
 * Adds nothing of its own, so all behavior comes from BaseActivity.
 */
public class TeamPersonsActivity extends BaseActivity {
}
