/*
 * Shows one category of entries in the refreshable list supplied by AbsListActivity. onCreate
 * fills a shared request map with category, paging, location and city and posts it. refresh and
 * loadMore resend that map with a new pageNo, and getResult parses each JSON reply and replaces or
 * extends the adapter rows according to loadType.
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
import com.jalvevex.ant_nest_machinery.zactivity.adapter.imp.JiaYouCheAdapter;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBean;
import com.jalvevex.ant_nest_machinery.zactivity.data.DataBeanList;
import com.jalvevex.ant_nest_machinery.zactivity.data.JiaYouCheEntity;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushJiaYouCheActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.SkipOnclick;

import java.util.HashMap;
import java.util.Map;

public class JiaYouCheActivity extends AbsListActivity {

    /**
     * Request tag for postCategoryGoodsList and getResult; the first load, refresh and load more
     * all use this one tag.
     */
    private static final int TYPE_LIST = 1;
    // 1: replace the list on refresh, 2: append on load more
    private int loadType = TYPE_LIST;


    @Override
    protected void refresh() {
        // Set before posting because getResult reads loadType when the reply arrives, to choose
        // between replace and append.
        loadType = TYPE_LIST;
        pageNo = 1;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    protected void loadMore() {
        loadType = 2;
        // After a refresh pageNo is 1, so two load-mores in a row send "2" and then "3".
        pageNo++;
        param.put("pageNo", "" + pageNo);
        postCategoryGoodsList(param, TYPE_LIST);
    }

    private Map<String, String> param = new HashMap<>();

    @Override
    protected AbsRefreshAdapter getrefreshAdapter() {
        jiaYouCheAdapter.setCall(new AbsRefreshAdapter.OnCall() {
            @Override
            public void call(String phone) {
                Intent i = new Intent();
                // ACTION_CALL dials directly instead of opening the dialer, and it needs the
                // CALL_PHONE permission.
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + phone));
                startActivity(i);
            }
        });
        jiaYouCheAdapter.setOnImgReview(new AbsRefreshAdapter.OnImgReview() {
            @Override
            public void call(String id) {
                Intent i = new Intent(JiaYouCheActivity.this, MyReceiveReviewListActivity.class);
                i.putExtra(Constant.CONFIG_INTENT_ID, id);
                startActivity(i);
            }
        });
        return jiaYouCheAdapter;
    }

    @Override
    protected View.OnClickListener getTipOnclick() {
        return new SkipOnclick(PushJiaYouCheActivity.class);
    }

    @Override
    protected String getTipName() {
        return "发布加油车";
    }

    @Override
    protected String getTitleName() {
        return "加油车";
    }

    /**
     * Created with the instance, so getResult updates the same adapter that getrefreshAdapter
     * hands out.
     */
    JiaYouCheAdapter jiaYouCheAdapter = new JiaYouCheAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Besides the adapter and entity type, the category id is what sets this screen apart from
        // its siblings, which send 6, 8, 10 and 2.
        param.put("category_id", "7");
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "" + pageSize);
        param.put("lng", lng);
        param.put("lat", lat);
        param.put("city_id", cityID);
        // Only this first load shows the progress dialog; refresh and loadMore post without it.
        showProcessDialog();
        postCategoryGoodsList(param, TYPE_LIST);
    }

    @Override
    public void getResult(String s, int type) {
        super.getResult(s, type);
        Gson gson = new Gson();
        switch (type) {
            case TYPE_LIST:
                if (getListView().isRefreshing()) {
                    getListView().onRefreshComplete();
                }
                // The anonymous TypeToken keeps the nested generic type at runtime, so Gson builds
                // JiaYouCheEntity rows rather than plain maps.
                DataBeanList<DataBean<JiaYouCheEntity>> goods1 = gson.fromJson(s, new TypeToken<DataBeanList<DataBean<JiaYouCheEntity>>>() {
                }.getType());
                // loadType 1 replaces every row with the page just read; 2, set by loadMore,
                // appends the page instead.
                if (loadType == TYPE_LIST) {
                    jiaYouCheAdapter.refresh(goods1.getData().getDatas());
                } else {
                    jiaYouCheAdapter.addData(goods1.getData().getDatas());
                }
                break;
        }
    }
}
