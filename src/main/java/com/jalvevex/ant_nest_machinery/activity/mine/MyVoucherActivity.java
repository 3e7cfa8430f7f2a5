/*
 * Builds the voucher list screen: pull-down is wired to refresh and pull-up to loadMore, both of
 * which ask for pages of ten, and getResult turns each type-201 response into row objects. The
 * shared mPage decides whether a page replaces the list (page 1) or is appended, and mTotalRecord
 * from the last response decides whether another page exists. Rows are bound straight from the
 * JSON fields, and a tap finishes with the voucher only when a result is awaited.
 */
package com.jalvevex.ant_nest_machinery.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.PullListUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.jalvevex.ant_nest_machinery.zactivity.adapter.AbsRefreshAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's vouchers from voucher/list, paged (pull down reloads, pull up adds a page); one row each with
 * its title, amount, threshold and last day. Started for a result, a tapped voucher goes back as JSON under EXTRA_VOUCHER.
 */
public class MyVoucherActivity extends BaseActivity {
    public static final String EXTRA_VOUCHER = "CONFIG_INTENT_VOUCHER";
    private PullToRefreshListView base_lv;
    private AbsRefreshAdapter<JSONObject> adapter;
    private User mUser;
    /**
     * Page of the request in flight; it is set before the call so getResult can tell a reload from
     * an append.
     */
    private int mPage = 1;
    /**
     * Zero until the first page arrives, so a pull up before then reports no more.
     */
    private int mTotalRecord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_new_product, "我的优惠券");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        base_lv = findViewById(R.id.base_lv);
        PullListUtil.setPulls(base_lv, this::refresh, this::loadMore);
        adapter = new AbsRefreshAdapter<JSONObject>() {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = LayoutInflater.from(MyVoucherActivity.this).inflate(R.layout.item_system_news_lv, parent, false);
                    // Hidden only when the row is inflated; a recycled row already has it hidden.
                    row.findViewById(R.id.item_pic_iv).setVisibility(View.GONE);
                }
                final JSONObject voucher = getItem(position);
                // Set on every bind, not only on inflation, because a recycled row must hand back
                // the voucher of its new position.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a caller waiting for a result (the order confirmation) gets the tapped voucher.
                        if (getCallingActivity() != null) {
                            setResult(RESULT_OK, new Intent().putExtra(EXTRA_VOUCHER, voucher.toString()));
                            finish();
                        }
                    }
                });
                // A missing or zero full_money reads as 0 and shows 无门槛; 100 shows 满100元可用, using
                // the field's raw text.
                double threshold = voucher.optDouble("full_money", 0);
                ((TextView) row.findViewById(R.id.item_title_tv)).setText(voucher.optString("title"));
                ((TextView) row.findViewById(R.id.item_number_tv)).setText("¥" + voucher.optString("money"));
                ((TextView) row.findViewById(R.id.item_descrip_tv)).setText(threshold > 0 ? "满" + voucher.optString("full_money") + "元可用" : "无门槛");
                ((TextView) row.findViewById(R.id.item_time_tv)).setText("有效期至" + voucher.optString("end_time"));
                return row;
            }
        };
        base_lv.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        mPage = 1;
        getVoucherListApi(mUser.getmId(), mUser.getmToken(), mPage, 10);
    }

    private void loadMore() {
        if (adapter.getCount() < mTotalRecord) {
            // Pre-increments the page. With 23 records, page 1 leaves the count at 10, so page 2
            // is asked for; after page 3 the count is 23 and no more is shown.
            getVoucherListApi(mUser.getmId(), mUser.getmToken(), ++mPage, 10);
        } else {
            PullListUtil.showNoMore(this, base_lv);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        // Stops the pull spinner for every response, including failures.
        base_lv.onRefreshComplete();
        try {
            if (type == 201) {
                JSONObject page = new JSONObject(result).getJSONObject("data");
                JSONArray datas = page.getJSONArray("datas");
                List<JSONObject> vouchers = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    vouchers.add(datas.getJSONObject(i));
                }
                if (mPage == 1) {
                    adapter.refresh(vouchers);
                } else {
                    adapter.addData(vouchers);
                }
                // Read after the rows are applied; loadMore compares the adapter count against it.
                mTotalRecord = page.getInt("totalRecord");
                if (mTotalRecord == 0) {
                    ToastUtil.DisplayToast(this, "当前无数据~~");
                }
            } else if (type == 405) {
                ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
            } else if (type == 404) {
                ToastUtil.DisplayToast(this, "网络连接失败");
            }
        } catch (JSONException e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
        }
    }
}
