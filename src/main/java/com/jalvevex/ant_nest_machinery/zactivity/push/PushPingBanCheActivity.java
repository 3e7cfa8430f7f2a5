/*
 * Push screen titled "发布平板车" whose body is a new PushPingBanCheFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushPingBanCheFragment;

public class PushPingBanCheActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布平板车";
    }

    @Override
    protected Fragment getContent() {
        return new PushPingBanCheFragment();
    }
}
