/*
 * A callback for a row tap and for a sub-view tap given by id.
 */
package com.jalvevex.ant_nest_machinery.activity.interfaces;

import android.view.View;

public interface ItemMultClickListener {
    void onItemClick(View view, int position);

    void onItemSubViewClick(int subViewId, int position);
}
