/*
 * Builds its screen from fragments in the shared list layout, placing a header fragment and
 * ListQuanxinshebeiFragment into their slots.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.frag.ListQuanxinshebeiFragment;
import com.jalvevex.ant_nest_machinery.zactivity.widget.HeadWidget;

/**
 * 全新设备
 */
public class QuanxinshebeiActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_list_activity);
        // The action label is empty and the listener null, so unlike the other screens this header
        // is given no publish target.
        HeadWidget headWidget = HeadWidget.newInstance("全新设备","",null);
        getSupportFragmentManager().beginTransaction().replace(R.id.headWidget,headWidget).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.listWidget,new ListQuanxinshebeiFragment()).commit();

    }


}
