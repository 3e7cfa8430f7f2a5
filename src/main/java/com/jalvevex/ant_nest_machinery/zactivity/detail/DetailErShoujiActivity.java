/*
 * Detail screen that fills the content slot with a new DetailErShouJiFragment. It has no banner
 * source, so the base class hides the banner.
 */
package com.jalvevex.ant_nest_machinery.zactivity.detail;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailErShouJiFragment;

import java.util.List;

public class DetailErShoujiActivity extends AbsDetailActivity {
    @Override
    protected Fragment getContent() {
        return new DetailErShouJiFragment();
    }

    @Override
    protected List<String> getBannerSource() {
        return null;
    }
}
