/*
 * A callback for a list row's tap, its long press, and a tap on a view inside it.
 */
package com.jalvevex.ant_nest_machinery.activity.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onItemSubViewClick(View view, int position);
}
