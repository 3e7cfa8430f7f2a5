/*
 * Detail screen that fills the content slot with a new DetailPingBanCheFragment. It returns no
 * banner source, so the base class hides the banner slot.
 */
package com.jalvevex.ant_nest_machinery.zactivity.detail;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailPingBanCheFragment;

import java.util.List;

/**
 * 平板车
 */
public class DetailPingBanCheActivity extends AbsDetailActivity{


    @Override
    protected Fragment getContent() {
        return new DetailPingBanCheFragment();
    }

    @Override
    protected List<String> getBannerSource() {
        return null;
    }
}
