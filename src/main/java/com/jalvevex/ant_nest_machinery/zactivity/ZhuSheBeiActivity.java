/*
 * Shows category 2 entries in AbsListActivity's refreshable list, and its publish action opens
 * PushQiuZhuActivity. onCreate seeds one parameter map and posts it. refresh reposts it with
 * pageNo 1 and loadMore with the next page. getResult decodes each JSON reply into
 * ZhuSheBeiEnitity rows that replace or follow the current ones according to loadType.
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
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.ZhuSheBeiAdabpter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.data.ZhuSheBeiEnitity;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushQiuZhuActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.HashMap;
import java.util.Map;

public class ZhuSheBeiActivity extends AbsListActivity {

    /**
     * A single request tag; the first load, refresh and load more all return through this case.
     */
    private static final int TYPE_LIST = 1;
    // 1: replace the list on refresh, 2: append on load more
    private int loadType = TYPE_LIST;


    @Override
    protected void refresh() {
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    protected void loadMore() {
        // Set before posting so the reply is appended; refresh sets it back to 1.
        loadType = 2;
        pageNo++;
        // Only the page entry changes; pageSize, coordinates, city and category are reused from
        // onCreate.
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    private Map<String, String> param = new HashMap<>();

    @Override
    protected AbsRefreshAdapter getrefreshAdapter() {
        // Callbacks are attached each time the base class asks for the adapter: a number is dialed
        // with ACTION_CALL, and an id opens the review list under Constant.CONFIG_INTENT_ID.
        zhuSheBeiAdabpter.setCall(new AbsRefreshAdapter.OnCall() {
            @Override
            public void call(String phone) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + phone));
                startActivity(i);
            }
        });
        zhuSheBeiAdabpter.setOnImgReview(new AbsRefreshAdapter.OnImgReview() {
            @Override
            public void call(String id) {
                Intent i = new Intent(ZhuSheBeiActivity.this, MyReceiveReviewListActivity.class);
                i.putExtra(Constant.CONFIG_INTENT_ID, id);
                startActivity(i);
            }
        });
        return zhuSheBeiAdabpter;
    }

    @Override
    protected View.OnClickListener getTipOnclick() {
        return new SkipOnclick(PushQiuZhuActivity.class);
    }

    @Override
    protected String getTipName() {
        return "发布求租";
    }

    @Override
    protected String getTitleName() {
        return "租设备";
    }

    /**
     * Built with the activity, so onCreate's first request and getResult's updates work on the
     * same adapter.
     */
    ZhuSheBeiAdabpter zhuSheBeiAdabpter = new ZhuSheBeiAdabpter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The differing category id, 2 here, chooses what the shared list request asks for; the
        // other screens use 6, 7, 8 and 10.
        param.put("category_id", "2");
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("city_id", cityID);
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    public void getResult(String s, int type) {
        super.getResult(s, type);
        Gson gson = new Gson();
        switch (type) {
            // Finishes an active pull-to-refresh before the rows change.
            case TYPE_LIST: if (getListView().isRefreshing()) {
                getListView().onRefreshComplete();
            }
                DataBeanList<DataBean<ZhuSheBeiEnitity>> goods1 = gson.fromJson(s, new TypeToken<DataBeanList<DataBean<ZhuSheBeiEnitity>>>() {
                }.getType());
                if (loadType == TYPE_LIST) {
                    // With loadType 1 (first load or refresh) the page replaces the rows;
                    // otherwise it is added after them.
                    zhuSheBeiAdabpter.refresh(goods1.getData().getDatas());
                } else {
                    zhuSheBeiAdabpter.addData(goods1.getData().getDatas());
                }break;

        }
    }


}
