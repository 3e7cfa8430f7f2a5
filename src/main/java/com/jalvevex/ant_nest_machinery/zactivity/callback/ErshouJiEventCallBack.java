/*
 * Reports a selector type together with an ErShouJiDataCallBack that the implementer can use to
 * send data back.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;

public interface ErshouJiEventCallBack {
    void callBackEvent(ESelector selectorType, ErShouJiDataCallBack callBack);
}
