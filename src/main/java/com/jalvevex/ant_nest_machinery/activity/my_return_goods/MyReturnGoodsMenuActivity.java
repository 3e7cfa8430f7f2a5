/*
 * Hosts two tabs, return/refund and after-sales, each backed by its own fragment in a ViewPager
 * linked to a PagerSlidingTabStrip. onCreate binds the views and sets the title, then loadIntent
 * and initView build the fragments and the pager adapter. Through FragmentChangeListener,
 * onCurrentposition stores the position it is given in cid.
 */
package com.jalvevex.ant_nest_machinery.activity.my_return_goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.activity.interfaces.FragmentChangeListener;
import com.jalvevex.ant_nest_machinery.selfview.PagerSlidingTabStrip;
import com.jalvevex.ant_nest_machinery.util.LogsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货/退款
 */

public class MyReturnGoodsMenuActivity extends BaseFragmentActivity implements FragmentChangeListener {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private RAFrag afrag;
    private RBFrag bfrag;
    private List<Fragment> mChild;
    /**
     * These titles also fix the page count, so their number must match the fragments added to
     * mChild.
     */
    private String[] TOP_TAB ={"退货/退款","售后"};
    private int cid = 0;
    private String category = "";
    /**
     * The tab shown first; it stays 0, the return/refund tab.
     */
    private int cur_select = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_list);
        ButterKnife.bind(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("退货/售后",0);
        // loadIntent has no body, so cur_select keeps its default when initView uses it.
        loadIntent();
        initView();

    }

    private void initView() {
        afrag = new RAFrag();
        bfrag = new RBFrag();

        mChild = new ArrayList<>();
        if (mChild != null) {
            mChild.clear();
        }
        mChild.add(afrag);
        mChild.add(bfrag);


        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment already built for position 0 or 1 instead of creating a new
                // one.
                return mChild.get(position);
            }

            @Override
            public int getCount() {
                // Two titles for two fragments; a larger count would make getItem index past the
                // end of mChild.
                return TOP_TAB.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TOP_TAB[position];
            }
        });
        // With only two pages, a limit of one keeps both fragments alive while either one is
        // shown.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(cur_select);

        tabs.setViewPager(pager);
    }

    @Override
    public void onCurrentposition(int position, int level) {
        this.cid = position;
        LogsUtil.normal("cur_cid=" + cid);
    }

    @Override
    public void getResult(String result, int apiType) {
        super.getResult(result, apiType);
    }

    private void loadIntent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
