/*
 * Push screen titled "发布代班" whose body is a new PushDaiBanFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushDaiBanFragment;

public class PushDaiBanActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布代班";
    }

    @Override
    protected Fragment getContent() {
        return new PushDaiBanFragment();
    }
}
