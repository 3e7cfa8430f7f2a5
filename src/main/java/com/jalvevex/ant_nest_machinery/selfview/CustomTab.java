package com.jalvevex.ant_nest_machinery.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home tab bar: its children (rl_distance, rl_review, rl_hot in that order) are the tabs, and
 * setCurrentPosition marks one of them selected so its selector background and text light up.
 */
public class CustomTab extends LinearLayout {

    public CustomTab(Context context) {
        super(context);
    }

    public CustomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setCurrentPosition(0);
    }

    public void setCurrentPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
