package com.jalvevex.ant_nest_machinery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.fragment.IndexFragment;
import com.jalvevex.ant_nest_machinery.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the home tab and the mine tab in a pager, switched by the bottom bar.
 */
public class MainActivity extends BaseFragmentActivity {

    private ViewPager pager;
    private TextView[] tabs;
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_pager);
        tabs = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_mine)};

        pages.add(new IndexFragment());
        pages.add(new MineFragment());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Both pages stay created, so the mine tab's view exists before it is first shown.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * A result for a request this activity sent (the login dialog's, for one) goes to both tabs;
     * the fragments' own requests reach them through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
