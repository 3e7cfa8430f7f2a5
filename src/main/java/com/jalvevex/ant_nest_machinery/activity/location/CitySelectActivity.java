/*
 * Shows a city list fetched through getCitysListApi. mCities holds the parsed entries and mNames
 * holds their names in the same order. The ArrayAdapter reads mNames, so a tapped position indexes
 * both lists. getResult rebuilds both lists from answer code 205 and notifies the adapter, and
 * shows a network toast for code 404.
 */
package com.jalvevex.ant_nest_machinery.activity.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.base.IntentBundleKey;
import com.jalvevex.ant_nest_machinery.bean.Area;
import com.jalvevex.ant_nest_machinery.bean.CityBean;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities the service covers (shop/getCity, answer 205). A tap saves the city as the
 * current area and city id and returns RESULT_OK with its name under IntentBundleKey.LOCCITY.
 */
public class CitySelectActivity extends BaseActivity {
    /**
     * Runs parallel to mNames: index i of each list describes the same city, which the click
     * handler relies on.
     */
    private List<CityBean.DataBean> mCities = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("选择城市", 0);
        ListView city_lv = (ListView) findViewById(R.id.city_lv);
        // The adapter holds the mNames list itself, so that list must be changed in place and
        // followed by notifyDataSetChanged, not replaced.
        mAdapter = new ArrayAdapter<>(this, R.layout.item_city_home, R.id.item_city_tv, mNames);
        city_lv.setAdapter(mAdapter);
        city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mCities.get(position));
            }
        });
        // The list stays empty until the answer arrives.
        getCitysListApi();
    }

    private void selectCity(CityBean.DataBean city) {
        // The numeric id is made into text once, so the saved area and the city preference receive
        // the same string.
        String cityId = "" + city.getId();
        SharePreferenceUtils.getInstance(this).saveArea(new Area(cityId, city.getName()));
        PreferenceUtil.putCityIDPreference(this, Constant.CONFIG_PREFERENCE_CITY_ID, cityId);
        Intent intent = new Intent();
        intent.putExtra(IntentBundleKey.LOCCITY, city.getName());
        // The result is set before finish so the calling screen receives the city name.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        if (type == 205) {
            try {
                // A parse failure throws before the clearing below, so the list already shown
                // stays.
                CityBean cityBean = new Gson().fromJson(result, CityBean.class);
                // Both lists are cleared together even when data is missing, which keeps them
                // aligned; an answer without data leaves the list empty.
                mCities.clear();
                mNames.clear();
                if (cityBean != null && cityBean.getData() != null) {
                    mCities.addAll(cityBean.getData());
                    for (CityBean.DataBean city : mCities) {
                        mNames.add(city.getName());
                    }
                }
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtil.DisplayToast(this, "返回内容异常!");
                e.printStackTrace();
            }
        } else if (type == 404) {
            ToastUtil.DisplayToast(this, "网络连接失败,请稍后再试");
        }
    }
}
