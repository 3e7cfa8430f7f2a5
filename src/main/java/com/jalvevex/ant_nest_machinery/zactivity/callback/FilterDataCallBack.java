/*
 * Delivers three ErshoujiFilter values in one call: one for hour, one for price and one for year.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshoujiFilter;

public interface FilterDataCallBack {
    void dataCallBack(ErshoujiFilter hourData, ErshoujiFilter priceData, ErshoujiFilter yearData);
}
