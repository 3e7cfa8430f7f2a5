/*
 * Base screen for the push activities: onCreate sets the z_list_activity layout, puts a HeadWidget
 * titled by getTitleName() into R.id.headWidget, and puts the fragment from getContent() into
 * R.id.listWidget. Subclasses supply only those two hooks.
 */
package com.jalvevex.ant_nest_machinery.zactivity.push;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.zactivity.widget.HeadWidget;

public abstract class AbsPushActivity extends FragmentActivity {


    protected HeadWidget headWidget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_list_activity);


        // The empty string and null are passed as they stand; their meaning lies inside
        // HeadWidget.
        headWidget = HeadWidget.newInstance(getTitleName(), "", null);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.headWidget, headWidget)
                .commit();


        // getContent() is called on every onCreate, including after recreation, and replace()
        // swaps out whatever fragment sits in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.listWidget, getContent())
                .commit();

    }
    protected abstract String getTitleName();
    /**
     * Should return a new fragment each call, because it is committed into the container straight
     * away.
     */
    protected abstract Fragment getContent();

}
