/*
 * Push screen titled "发布加油车" whose body is a new PushJiaYouCheFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushJiaYouCheFragment;

public class PushJiaYouCheActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布加油车";
    }

    @Override
    protected Fragment getContent() {
        return new PushJiaYouCheFragment();
    }
}
