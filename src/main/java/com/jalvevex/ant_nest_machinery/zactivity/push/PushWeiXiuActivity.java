/*
 * Push screen titled "发布维修" whose body is a new PushWeiXiuFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushWeiXiuFragment;

public class PushWeiXiuActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布维修";
    }

    @Override
    protected Fragment getContent() {
        return new PushWeiXiuFragment();
    }
}
