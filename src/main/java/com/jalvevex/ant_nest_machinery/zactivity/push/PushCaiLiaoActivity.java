/*
 * Push screen titled "发布材料" whose body is a new PushCaiLiaoFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushCaiLiaoFragment;

public class PushCaiLiaoActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布材料";
    }

    @Override
    protected Fragment getContent() {
        return new PushCaiLiaoFragment();
    }
}
