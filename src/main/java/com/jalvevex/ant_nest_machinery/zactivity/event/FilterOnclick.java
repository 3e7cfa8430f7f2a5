/*
 * Click listener that builds a new ErshouJIFilterDialog on each click from the stored data source
 * and callback, and shows it with the stored FragmentManager.
 */
package com.jalvevex.ant_nest_machinery.zactivity.event;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataSource;
import com.jalvevex.ant_nest_machinery.zactivity.dialog.imp.ErshouJIFilterDialog;

public class FilterOnclick implements View.OnClickListener {
    private FilterDataSource dataSource;
    private FilterDataCallBack callBack;
    private FragmentManager fm;

    public FilterOnclick(FragmentManager fm,FilterDataSource dataSource,FilterDataCallBack callBack){
        this.fm = fm;
        this.dataSource = dataSource;
        this.callBack = callBack;
    }
    @Override
    public void onClick(View v) {
        ErshouJIFilterDialog instance = ErshouJIFilterDialog.newInstance(dataSource, callBack);
        // Because every click builds a fresh dialog, selections from an earlier opening are not
        // carried over; the dialog supplies its own tag through getFmTag.
        instance.show(fm, instance.getFmTag());
    }
}
