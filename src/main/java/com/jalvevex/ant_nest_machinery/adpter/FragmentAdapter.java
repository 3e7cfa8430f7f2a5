/*
 * Serves a fixed list of fragments to a ViewPager, with the title at the same index for each tab.
 * getItem and getPageTitle index the two collections in parallel, so titles must have at least as
 * many entries as there are fragments.
 */
package com.jalvevex.ant_nest_machinery.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with one title each, for a ViewPager bound to a TabLayout.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;

    public FragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments alone. A null list gives zero pages.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
