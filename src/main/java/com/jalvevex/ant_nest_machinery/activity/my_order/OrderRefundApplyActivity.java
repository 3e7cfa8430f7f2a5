/*
 * The submit button reads the order id from the intent on each click and hands it, with the
 * trimmed reason, to submit. Subclasses override submit to change both the checks and the request.
 * The fields are protected so OrderAfterSaleActivity can reuse the user and the form. Both kinds
 * of request answer into the one getResult, which closes the screen on either success code.
 */
package com.jalvevex.ant_nest_machinery.activity.my_order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import org.json.JSONObject;

/**
 * 申请退款 for the order in CONFIG_INTENT_ID: a reason and an amount (order/refund, answer 261);
 * CONFIG_INTENT_IS_REFUND false asks for a return with refund. Success returns RESULT_OK.
 * OrderAfterSaleActivity is the same form with the reason alone.
 */
public class OrderRefundApplyActivity extends BaseActivity {
    protected User mUser;
    protected EditText reason;
    protected EditText money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to true, so a caller that sets nothing gets a plain refund; submit
        // reads it with the same default.
        showPage(R.layout.activity_order_apply, getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_REFUND, true) ? "申请退款" : "申请退货退款");
        mUser = SharePreferenceUtils.getInstance(this).getUser();
        reason = findViewById(R.id.apply_reason_et);
        money = findViewById(R.id.apply_money_et);
        findViewById(R.id.apply_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(getIntent().getStringExtra(Constant.CONFIG_INTENT_ID), reason.getText().toString().trim());
            }
        });
    }

    /**
     * Both reason and amount must be non-empty after trimming; the amount is not checked as a
     * number here.
     */
    protected void submit(String orderId, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(money.getText().toString().trim())) {
            ToastUtil.DisplayToast(this, "请填写退款原因和金额");
            return;
        }
        boolean isRefund = getIntent().getBooleanExtra(Constant.CONFIG_INTENT_IS_REFUND, true);
        // The type label follows the extra: true sends 仅退款, false sends 退货退款; one argument is
        // always an empty string.
        postRefundApplyInfoApi(mUser.getmId(), mUser.getmToken(), orderId, text, "", isRefund ? "仅退款" : "退货退款",
                money.getText().toString().trim());
    }

    /** 261 answers a refund, 264 an after-sale application. */
    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        try {
            // Every answer shows its data text; types other than 261 and 264 keep the form open so
            // the user can try again.
            ToastUtil.DisplayToast(this, new JSONObject(result).getString("data"));
            if (type == 261 || type == 264) {
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            ToastUtil.DisplayToast(this, "返回内容异常!");
        }
    }
}
