/*
 * Receives a title together with a list of selector items, which may be typed as any subtype of
 * ErshouJiSelector.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;

import java.util.List;

public interface ErShouJiDataCallBack {
    void callBackData(String title, List<? extends ErshouJiSelector> data);
}
