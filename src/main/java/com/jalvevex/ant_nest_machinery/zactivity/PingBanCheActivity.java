/*
 * Fills the AbsListActivity list with entries from category 8. onCreate seeds a request map with
 * category, page, page size, coordinates and city, shows the progress dialog and posts it. refresh
 * and loadMore repost the same map with a changed pageNo. Replies come back through getResult,
 * which turns the JSON into rows and either swaps or extends the adapter's data.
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
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.PingBanCheAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.data.PingBanCheEntity;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushPingBanCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.HashMap;
import java.util.Map;

public class PingBanCheActivity extends AbsListActivity {

    /**
     * Tag for every request this screen posts, so getResult handles first load, refresh and load
     * more in one case.
     */
    private static final int TYPE_LIST = 1;
    // 1: replace the list on refresh, 2: append on load more
    private int loadType = TYPE_LIST;


    @Override
    protected void refresh() {
        // Must be set before the post, since the reply handler reads it to decide between replace
        // and append.
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    protected void loadMore() {
        loadType = 2;
        // Counts on from wherever the last request left off: a refresh resets it to 1, so the next
        // load-more asks for page 2.
        pageNo++;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    private Map<String, String> param = new HashMap<>();

    @Override
    protected AbsRefreshAdapter getrefreshAdapter() {
        // The adapter reports a phone number or an id through these callbacks, and each one starts
        // an activity from this screen.
        pingBanCheAdapter.setCall(new AbsRefreshAdapter.OnCall() {
            @Override
            public void call(String phone) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + phone));
                startActivity(i);
            }
        });
        pingBanCheAdapter.setOnImgReview(new AbsRefreshAdapter.OnImgReview() {
            @Override
            public void call(String id) {
                Intent i = new Intent(PingBanCheActivity.this,MyReceiveReviewListActivity.class);
                i.putExtra(Constant.CONFIG_INTENT_ID,id);
                startActivity(i);
            }
        });
        return pingBanCheAdapter;
    }

    @Override
    protected View.OnClickListener getTipOnclick() {
        return new SkipOnclick(PushPingBanCheActivity.class);
    }

    @Override
    protected String getTipName() {
        return "发布平板车";
    }

    @Override
    protected String getTitleName() {
        return "平板车";
    }

    /**
     * One instance for the activity's lifetime, so getResult changes the data of the adapter that
     * getrefreshAdapter returned.
     */
    PingBanCheAdapter pingBanCheAdapter = new PingBanCheAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param.put("category_id", "8");
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("city_id", cityID);
        // The dialog appears only on this first load, not on refresh or load more.
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    public void getResult(String s, int type) {
        super.getResult(s, type);
        Gson gson = new Gson();
        switch (type) {
            case TYPE_LIST: if (getListView().isRefreshing()) {
                getListView().onRefreshComplete();
            }
                // TypeToken preserves the generic nesting so Gson produces PingBanCheEntity
                // objects, not maps.
                DataBeanList<DataBean<PingBanCheEntity>> goods1 = gson.fromJson(s, new TypeToken<DataBeanList<DataBean<PingBanCheEntity>>>() {
                }.getType());
                // Equal to TYPE_LIST after a refresh or the first load, so the page replaces the
                // rows; after loadMore it is 2 and the page is appended.
                if (loadType == TYPE_LIST) {
                    pingBanCheAdapter.refresh(goods1.getData().getDatas());
                } else {
                    pingBanCheAdapter.addData(goods1.getData().getDatas());
                }break;

        }
    }


}
