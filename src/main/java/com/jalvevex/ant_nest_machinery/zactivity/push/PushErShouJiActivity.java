/*
 * Push screen titled "发布二手机" whose body is a new PushErShouJiFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushErShouJiFragment;

public class PushErShouJiActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布二手机";
    }

    @Override
    protected Fragment getContent() {
        return new PushErShouJiFragment();
    }
}
