/*
 * Shows the goods' description read from preferences, once when the view is created and again on
 * each EVENT_GET_GOODS_DETAIL. Its EventBus registration follows the view's lifetime: registered
 * in onCreateView, removed in onDestroyView.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.fragment.BaseFragment;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

/**
 * The first tab of GoodsDetailActivity2: the goods' description, which the activity stores under
 * CONFIG_PREFERENCE_GOODS_DES before it builds the tabs and again on every later reload, after
 * which it posts EVENT_GET_GOODS_DETAIL.
 */
public class GAFrag extends BaseFragment {
    private TextView ga_des_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is the field the fragment base class holds for the inflated layout.
        view = inflater.inflate(R.layout.fragment_goods_ga, container, false);
        ga_des_tv = (TextView) view.findViewById(R.id.ga_des_tv);
        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBus.getDefault().register(this);
        // Reads right away because the description may be stored before this tab is first created.
        showDescription();
        return view;
    }

    private void showDescription() {
        String des = PreferenceUtil.getGoodsDetailDesPreference(getActivity(), Constant.CONFIG_PREFERENCE_GOODS_DES);
        // An empty or missing description leaves the text the layout already shows.
        if (!TextUtils.isEmpty(des)) {
            ga_des_tv.setText(des);
        }
    }

    public void onEventMainThread(EventBean event) {
        // Other actions are ignored.
        if ("EVENT_GET_GOODS_DETAIL".equals(event.getAction())) {
            showDescription();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
