/*
 * List screen for category 1 on top of AbsListActivity. onCreate fills the request map and fetches
 * page 1 behind the loading dialog. Pull-down and pull-up set loadType and pageNo before asking
 * the base class to post. Each type-1 reply is parsed as DaiBanEnitity items and either replaces
 * the adapter's data (loadType 1) or is appended to it (loadType 2). The adapter's call callback
 * dials the given number, and its review callback opens MyReceiveReviewListActivity with the item
 * id.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.DaiBanAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DaiBanEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushDaiBanActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.HashMap;
import java.util.Map;

public class DaiBanActivity extends AbsListActivity {
    private static final int TYPE_LIST = 1;
    /**
     * Set by refresh or loadMore and read when the matching reply arrives; 1 replaces, 2 appends.
     */
    private int loadType = TYPE_LIST;
    /**
     * Shared by all requests from this screen; only pageNo changes after onCreate, so every other
     * key keeps its first value.
     */
    private Map<String, String> param = new HashMap<>();

    @Override
    protected void refresh() {
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", pageNo + "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    protected void loadMore() {
        loadType = 2;
        // Example: pageNo 1 becomes 2 and is sent as "2"; if the last reply reported totalPage 1,
        // the base gate shows the no-more-data toast and sends nothing.
        pageNo = pageNo + 1;
        param.put("pageNo", pageNo + "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    /**
     * Created when the activity object is constructed, before the base onCreate asks
     * getrefreshAdapter for it.
     */
    DaiBanAdapter daiBanAdapter = new DaiBanAdapter();

    @Override
    protected AbsRefreshAdapter getrefreshAdapter() {
        daiBanAdapter.setCall(new AbsRefreshAdapter.OnCall() {
            @Override
            public void call(final String phone) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        daiBanAdapter.setOnImgReview(new AbsRefreshAdapter.OnImgReview() {
            @Override
            public void call(String id) {
                Intent intent = new Intent(DaiBanActivity.this, MyReceiveReviewListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, id);
                startActivity(intent);
            }
        });
        return daiBanAdapter;
    }

    @Override
    protected View.OnClickListener getTipOnclick() {
        return new SkipOnclick(PushDaiBanActivity.class);
    }

    @Override
    protected String getTipName() {
        return "发布代班";
    }

    @Override
    protected String getTitleName() {
        return "代班";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param.put("category_id", "1");
        param.put("pageNo", pageNo + "");
        param.put("pageSize", pageSize + "");
        // These values exist only after super.onCreate has read them from preferences.
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("city_id", cityID);
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);

    }
    @Override
    public void getResult(String result, int type) {
        // The base handler closes the dialog and refreshes pageNo and totalPage before this method
        // renders.
        super.getResult(result, type);
        Gson gson = new Gson();
        if (type == TYPE_LIST) {
            // A first load started from onCreate has no pull gesture to complete, hence the check.
            if (getListView().isRefreshing()) {
                getListView().onRefreshComplete();
            }
            DataBeanList<DataBean<DaiBanEnitity>> bean = gson.fromJson(result,
                    new TypeToken<DataBeanList<DataBean<DaiBanEnitity>>>() {
                    }.getType());
            if (loadType == TYPE_LIST) {
                daiBanAdapter.refresh(bean.getData().getDatas());
            } else {
                daiBanAdapter.addData(bean.getData().getDatas());
            }
        }
    }
}
