/*
 * Push screen titled "发布渣土车" whose body is a new PushZhaTuCheFragment, both handed to
 * AbsPushActivity's onCreate.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.PushZhaTuCheFragment;

public class PushZhaTuCheActivity extends AbsPushActivity {
    @Override
    protected String getTitleName() {
        return "发布渣土车";
    }

    @Override
    protected Fragment getContent() {
        return new PushZhaTuCheFragment();
    }
}
