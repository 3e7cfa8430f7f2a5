package com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.adpter.FragmentAdapter;
import com.jalvevex.ant_nest_machinery.selfview.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的发单: the orders the user has published, in three tabs. Each tab loads its list when the
 * pager makes it visible.
 */
public class MyPushOrderMenuActivity extends BaseFragmentActivity {
    private String[] TOP_TAB = {"全部", "已付款", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_menu);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("我的发单", 0);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new PushOAFrag());
        fragments.add(new PushOBFrag());
        fragments.add(new PushOCFrag());
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, fragments, TOP_TAB));
        // Keeps all three pages alive, so switching tabs only toggles their visibility.
        pager.setOffscreenPageLimit(TOP_TAB.length - 1);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setViewPager(pager);
    }
}
