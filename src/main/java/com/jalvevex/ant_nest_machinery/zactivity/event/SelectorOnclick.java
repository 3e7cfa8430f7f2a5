/*
 * Click listener that asks an ErshouJiEventCallBack for the data of its ESelector, then shows that
 * data in an ErshouJiSelectorDialog when it comes back through callBackData. onClick must run
 * before callBackData, because it saves the clicked view's context, which the new adapter needs.
 * The ErshouJiCallBack is passed on to every adapter built here.
 */
package com.jalvevex.ant_nest_machinery.zactivity.event;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.jalvevex.ant_nest_machinery.zactivity.adapter.ErshoujiDialogItemAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErShouJiDataCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErshouJiCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.callback.ErshouJiEventCallBack;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.data.enums.ESelector;
import com.jalvevex.ant_nest_machinery.zactivity.dialog.imp.ErshouJiSelectorDialog;

import java.util.List;

public class SelectorOnclick implements  View.OnClickListener , ErShouJiDataCallBack {
    private ESelector eSelector;
    private FragmentManager fm;
    ErshouJiEventCallBack ershouJiEventCallBack;
    ErshouJiCallBack ershouJiCallBack;
    Context context;
    public SelectorOnclick(FragmentManager fm, ESelector eSelector, ErshouJiEventCallBack ershouJiEventCallBack,ErshouJiCallBack ershouJiCallBack){
        this.fm = fm;
        this.eSelector = eSelector;
        this.ershouJiEventCallBack = ershouJiEventCallBack;
        this.ershouJiCallBack = ershouJiCallBack;

    }
    @Override
    public void onClick(View v) {

       // Stays null until the first click, and a later click overwrites it with the latest view's
       // context.
       context = v.getContext();
       // Hands over this object as the receiver, so the event callback may answer right away or
       // later by calling callBackData.
       ershouJiEventCallBack.callBackEvent(eSelector,this);


    }

    @Override
    public void callBackData(String title, List<? extends ErshouJiSelector> data) {
        // A new adapter and dialog are built each time data arrives, so two replies would open two
        // dialogs.
        ErshouJiSelectorDialog dialog = ErshouJiSelectorDialog.newInstance(title,
                new ErshoujiDialogItemAdapter(context,data,ershouJiCallBack));
        dialog.show(fm,dialog.getFmTag());
    }
}
