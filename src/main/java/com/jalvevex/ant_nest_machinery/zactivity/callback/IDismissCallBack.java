/*
 * A single no-argument hook that the implementer runs when something is dismissed.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

public interface IDismissCallBack {
    void dismiss();
}
