/*
 * Hands one chosen ErshouJiSelector back to the implementer.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;

public interface ErshouJiCallBack {
    void callBack(ErshouJiSelector selector);
}
