/*
 * Detail screen that fills the content slot with a new DetailWeiXiuFragment. It has no banner
 * source, so the base class hides the banner.
 */
package com.jalvevex.ant_nest_machinery.zactivity.detail;

import android.support.v4.app.Fragment;

import com.jalvevex.ant_nest_machinery.zactivity.frag.detail.DetailWeiXiuFragment;

import java.util.List;

/**
 * 维修
 */
public class DetailWeiXiuActivity extends AbsDetailActivity{
    @Override
    protected Fragment getContent() {
        return new DetailWeiXiuFragment();
    }

    @Override
    protected List<String> getBannerSource() {
        return null;
    }
}
