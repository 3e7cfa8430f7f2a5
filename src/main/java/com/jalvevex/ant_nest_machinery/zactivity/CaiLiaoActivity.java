/*
 * List screen for category 9 built on AbsListActivity. It fills the shared request parameters in
 * onCreate and loads the first page with the loading dialog shown. On each type-1 reply it either
 * replaces or appends the adapter's items, as loadType says. refresh sets loadType to TYPE_LIST
 * and pageNo to 1, while loadMore sets loadType to 2 and advances pageNo. getResult reads loadType
 * after the base class has updated the page counters. The adapter's callbacks start a phone call
 * or open the review list for an item.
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
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.CaiLiaoAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.CaiLiaoEntity;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushCaiLiaoActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.HashMap;
import java.util.Map;

public class CaiLiaoActivity extends AbsListActivity {

    private static final int TYPE_LIST = 1;
    /**
     * A value of 1 means the next reply replaces the list; 2 means the reply is appended to it.
     */
    private int loadType = TYPE_LIST;
    /**
     * One map is reused for every request. refresh and loadMore overwrite only pageNo, so the
     * category, page size, location and city set in onCreate carry over.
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
        // Example: after page 1 loads, a pull-up sets pageNo to 2 and sends pageNo "2". The base
        // gate skips the request if 2 exceeds the last reported totalPage.
        pageNo = pageNo + 1;
        param.put("pageNo", pageNo + "");
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    protected AbsRefreshAdapter getrefreshAdapter() {
        caiLiaoAdapter.setCall(new AbsRefreshAdapter.OnCall() {
            @Override
            public void call(final String phone) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        caiLiaoAdapter.setOnImgReview(new AbsRefreshAdapter.OnImgReview() {
            @Override
            public void call(String id) {
                Intent intent = new Intent(CaiLiaoActivity.this, MyReceiveReviewListActivity.class);
                intent.putExtra(Constant.CONFIG_INTENT_ID, id);
                startActivity(intent);
            }
        });
        return caiLiaoAdapter;
    }

    @Override
    protected View.OnClickListener getTipOnclick() {
        return new SkipOnclick(PushCaiLiaoActivity.class);
    }

    @Override
    protected String getTipName() {
        return "发布材料";
    }

    @Override
    protected String getTitleName() {
        return "材料";
    }

    /**
     * Initialized at construction, so it already exists when the base onCreate calls
     * getrefreshAdapter.
     */
    CaiLiaoAdapter caiLiaoAdapter = new CaiLiaoAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param.put("category_id", "9");
        param.put("pageNo", pageNo + "");
        param.put("pageSize", pageSize + "");
        // lng, lat and cityID were loaded by super.onCreate, which is why these puts come after
        // it.
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("city_id", cityID);
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);

    }

    @Override
    public void getResult(String result, int type) {
        // The super call runs first so that the dialog is closed and pageNo and totalPage are
        // updated before the list changes.
        super.getResult(result, type);
        Gson gson = new Gson();
        if (type == TYPE_LIST) {
            // A pull gesture in progress is ended here; the first load from onCreate has no
            // gesture to end.
            if (getListView().isRefreshing()) {
                getListView().onRefreshComplete();
            }
            DataBeanList<DataBean<CaiLiaoEntity>> bean = gson.fromJson(result,
                    new TypeToken<DataBeanList<DataBean<CaiLiaoEntity>>>() {
                    }.getType());
            if (loadType == TYPE_LIST) {
                caiLiaoAdapter.refresh(bean.getData().getDatas());
            } else {
                caiLiaoAdapter.addData(bean.getData().getDatas());
            }
        }
    }
}
