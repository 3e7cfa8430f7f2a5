/*
 * Push screen titled "发布求租" whose body is a new PushQiuZhuFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushQiuZhuFragment;

public class PushQiuZhuActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布求租";
    }

    @Override
    protected Fragment getContent() {
        return new PushQiuZhuFragment();
    }
}
