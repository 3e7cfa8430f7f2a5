/*
 * Detail screen that fills the content slot with a new DetailJiaYouCheFragment. It returns no
 * banner source, so the base class hides the banner slot.
 */
package com.jalvevex.ant_nest_machinery.zactivity.detail;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailJiaYouCheFragment;

import java.util.List;

/**
 * 加油车
 */
public class DetailJiaYouChActivity extends AbsDetailActivity{


    @Override
    protected Fragment getContent() {
        return new DetailJiaYouCheFragment();
    }

    @Override
    protected List<String> getBannerSource() {
        return null;
    }
}
