/*
 * A callback that reports the position now current and its level.
 */
package com.jalvevex.ant_nest_machinery.activity.interfaces;

public interface FragmentChangeListener {
    void onCurrentposition(int position, int level);
}
