package com.jalvevex.ant_nest_machinery.activity.mine;

import android.os.Bundle;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseFragmentActivity;
import com.jalvevex.ant_nest_machinery.activity.recommend.CommissionFragment;

/**
 * 我的推荐: hosts CommissionFragment, the list of the user's commission records.
 */
public class RecommendSharedActivity extends BaseFragmentActivity {
    private CommissionFragment commissionFragment;
    private boolean isShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_shared);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("我的推荐", 0);

        commissionFragment = (CommissionFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_container);
        if (commissionFragment == null) {
            commissionFragment = new CommissionFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.recommend_container, commissionFragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // CommissionFragment loads when it is told it is visible, and it needs its views for
        // that; they exist once super.onStart() has brought the fragment up, so tell it here,
        // once.
        if (!isShown) {
            isShown = true;
            commissionFragment.setUserVisibleHint(true);
        }
    }
}
