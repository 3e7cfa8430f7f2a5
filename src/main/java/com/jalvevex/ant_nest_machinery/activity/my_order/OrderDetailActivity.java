/*
 * Loads one parts order by its key when the screen opens, and getResult draws it once answer 201
 * arrives; answer 405 shows the server's message. show rebuilds the goods rows from scratch each
 * time it runs. Each review is started from a goods row with request code 133. onActivityResult
 * turns that review's RESULT_OK into two things: a fresh detail request, and the 145 result this
 * screen hands back to its caller.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A parts order from order/detail: status, number, time, total, address, remark and goods. With
 * CONFIG_INTENT_EVALUATE_FLAG 1 (a finished order) each goods row offers 去评价; a review done
 * reloads the order and makes the way back return 145.
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Read from shared preferences once in onCreate; its id and token sign every order/detail
     * request, including the reload after a review.
     */
    private User mUser;
    /**
     * The key from the CONFIG_INTENT_ORDER_CODE extra, sent to order/detail and passed on to the
     * review screen as its order id.
     */
    private String m_orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(R.layout.activity_order_detail, "订单详情");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        m_orderId = getIntent().getStringExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        // The page stays blank until getResult receives answer 201 for this call.
        getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
    }

    /**
     * getString throws when status, code, create_time or total_money is missing, while the address
     * and remark fields fall back to empty text through optString; any throw lands in getResult's
     * catch and shows the generic error toast.
     */
    private void show(JSONObject d) throws Exception {
        ((TextView) findViewById(R.id.order_info_tv)).setText("订单状态：" + d.getString("status")
                + "\n订单编号：" + d.getString("code") + "\n创建时间：" + d.getString("create_time")
                + "\n合计：￥" + d.getString("total_money") + "\n收货人：" + d.optString("address_name")
                + " " + d.optString("address_mobile") + "\n收货地址：" + d.optString("address")
                + "\n备注：" + d.optString("remark"));
        // Read on every redraw, so whether the review bar can show follows the caller's extra, not
        // the order status.
        boolean evaluate = getIntent().getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0) == 1;
        LinearLayout goods = findViewById(R.id.goods_ll);
        // Cleared first because a review's reload calls show again; without it every goods row
        // would appear twice.
        goods.removeAllViews();
        JSONArray items = d.getJSONArray("goods_info");
        for (int i = 0; i < items.length(); i++) {
            final JSONObject item = items.getJSONObject(i);
            // Inflated with the list's layout params but not attached, since the row is added
            // explicitly at the end of the loop.
            View row = getLayoutInflater().inflate(R.layout.item_push_goods_lv2, goods, false);
            ImageLoader.getInstance().displayImage(item.getString("img"), (ImageView) row.findViewById(R.id.item_date_ll));
            ((TextView) row.findViewById(R.id.item_goods_name_tv)).setText(item.getString("title"));
            ((TextView) row.findViewById(R.id.item_goods_descrip_tv)).setText(item.getString("des"));
            ((TextView) row.findViewById(R.id.item_goods_overdue_tv)).setText("￥" + item.getString("price") + " x" + item.getInt("count"));
            // The after-sale link is always hidden here; only the review bar can show.
            row.findViewById(R.id.order_sale_apply_tv).setVisibility(View.GONE);
            TextView comment = row.findViewById(R.id.order_comment_tv);
            // Only the exact text 待评价 makes the button active; final so the click listener can
            // read it.
            final boolean toReview = "待评价".equals(item.getString("review_status"));
            // The bar shows only when the caller asked for reviews and the server sent a non-empty
            // review_status; e.g. flag 1 with 已评价 shows a grey 已评价, while flag 0 hides the bar
            // whatever the status.
            row.findViewById(R.id.order_bottom_rl).setVisibility(evaluate && !item.getString("review_status").isEmpty() ? View.VISIBLE : View.GONE);
            comment.setText(toReview ? "去评价" : "已评价");
            comment.setBackgroundResource(toReview ? R.color.main_bg : R.color.text_font_gray);
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row already reviewed keeps its listener, but a click does nothing.
                    if (toReview) {
                        Intent intent = new Intent(OrderDetailActivity.this, OrderEvaActivity.class);
                        intent.putExtra(Constant.CONFIG_INTENT_GOODS_ID, item.optString("goods_id"));
                        intent.putExtra(Constant.CONFIG_INTENT_ORDER_ID, m_orderId);
                        // 133 is matched in onActivityResult; answers to other request codes are
                        // ignored there.
                        startActivityForResult(intent, 133);
                    }
                }
            });
            goods.addView(row);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133 && resultCode == RESULT_OK) {
            // Set before the reload, so the caller gets 145 however the user leaves, even if the
            // reload fails.
            setResult(145);
            getOrderDetailInfoApi(mUser.getmId(), mUser.getmToken(), m_orderId);
        }
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            // 201 is the detail answer; 405 carries a server message in data.
            if (type == 201) {
                show(new JSONObject(result).getJSONObject("data"));
            } else if (type == 405) {
                ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
