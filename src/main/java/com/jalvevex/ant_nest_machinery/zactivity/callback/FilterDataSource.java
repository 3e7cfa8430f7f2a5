/*
 * Supplies the lists of ErshoujiFilter options for the hour, price and year filters, with one
 * method for each list.
 */
package com.jalvevex.ant_nest_machinery.zactivity.callback;

import com.jalvevex.ant_nest_machinery.zactivity.data.ErshoujiFilter;

import java.util.List;

public interface FilterDataSource {
    List<ErshoujiFilter> hourDataSource();

    List<ErshoujiFilter> priceDataSource();

    List<ErshoujiFilter> yearDataSource();
}
