package com.jalvevex.ant_nest_machinery.activity.mine.membership_upgrade;

import com.jalvevex.ant_nest_machinery.activity.mine.UpgradeWithPayActivity;

/**
 * 开通会员 under the name the mine tab's upgrade event opens: the screen is UpgradeWithPayActivity's.
 */
public class MembershipUpgradeActivity extends UpgradeWithPayActivity {
}
