package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

/**
 * 申请售后 for the order in CONFIG_INTENT_ID: the refund form with a reason alone (afterSales/apply,
 * answer 264). Success returns RESULT_OK.
 */
public class OrderAfterSaleActivity extends OrderRefundApplyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseTitle("申请售后", 0);
        findViewById(R.id.apply_money_row).setVisibility(View.GONE);
    }

    @Override
    protected void submit(String orderId, String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtil.DisplayToast(this, "请填写售后原因");
            return;
        }
        postAfterSaleApplyApi(mUser.getmId(), mUser.getmToken(), orderId, text);
    }
}
