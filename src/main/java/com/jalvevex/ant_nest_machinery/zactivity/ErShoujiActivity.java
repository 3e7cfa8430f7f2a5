/*
 * Builds a list screen from fragments instead of subclassing AbsListActivity: it loads the shared
 * list layout and fills its header and list slots, and the header's action opens
 * PushErShouJiActivity.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.frag.ListErShouJiFragment;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushErShouJiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;
import com.jalvevex.ant_nest_machinery.zactivity.widget.HeadWidget;

public class ErShoujiActivity extends FragmentActivity{


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_list_activity);
        HeadWidget headWidget = HeadWidget.newInstance("二手机","发布二手机",new SkipOnclick(PushErShouJiActivity.class));
        // Each slot gets its own committed transaction, and replace clears whatever fragment
        // already sits in that container, including one restored after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.headWidget,headWidget).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.listWidget,new ListErShouJiFragment()).commit();

    }


}
