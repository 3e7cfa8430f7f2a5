package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.adpter.FragmentAdapter;
import com.jalvevex.ant_nest_machinery.selfview.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的订单: the user's parts-shop orders in five tabs, opening on the tab the mine tab's button names
 * (CONFIG_INENT_MENU_CUR_SELECT). Each tab lists one status through MyOrderListFrag.
 */
public class MyOrderMenuActivity extends BaseFragmentActivity {
    private String[] TOP_TAB = {"全部订单", "待付款", "配送中", "待接单", "待评价"};
    /** order/list's status per tab; "FINISHED" also asks for the orders still awaiting a review. */
    private String[] STATUS = {"", "UNPAID", "SHIPPED", "PAYED", "FINISHED"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_menu);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("我的订单", 0);

        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String status : STATUS) {
            fragments.add(MyOrderListFrag.newInstance(status));
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), this, fragments, TOP_TAB));
        pager.setOffscreenPageLimit(TOP_TAB.length - 1);
        pager.setCurrentItem(getIntent().getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 0), false);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setViewPager(pager);
    }
}
