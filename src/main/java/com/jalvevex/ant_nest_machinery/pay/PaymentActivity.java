/*
 * Reads the order's code, id and money from the Intent extras, then lets the user switch between
 * two pay rows and submit. Submitting shows a progress dialog and sends one of two requests
 * carrying the user's id and token. The reply arrives in getResult with a type code, and a success
 * reply goes to the pay service picked through PayImplFactory. Success from the service callback
 * or from a WeChat EventBus event ends in paid().
 */
package com.jalvevex.ant_nest_machinery.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.BaseActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.ReasultBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bean.WxReasultBean;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayCallBack;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayImplFactory;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.util.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Pays one order: shows its pay code and amount, lets the user choose WeChat or Alipay, fetches
 * the order's pay parameters for that way and hands them to the pay service. The order counts as
 * paid only when the pay service reports success; until then the screen shows it unpaid.
 */
public class PaymentActivity extends BaseActivity {
    /** Pay service codes of PayImplFactory. */
    private static final int PAY_ALIPAY = 5474;
    private static final int PAY_WECHAT = 5475;

    private TextView pay_status_tv;
    private View pay_wx_rl;
    private View pay_ali_rl;

    /**
     * Read once in onCreate; pay() needs it non-null because it sends its id and token.
     */
    private User mUser = null;
    private String payCode;
    private String orderId;
    private String payMoney;
    /**
     * Starts as WeChat, the same choice that the last call in onCreate applies to the rows.
     */
    private int payType = PAY_WECHAT;

    private final PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void onPaySuccess() {
            paid();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Registered here and unregistered in onDestroy; without the pair, the bus keeps
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        setTranslucentStatus(R.color.top_bar_bg);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setBaseTitle("订单支付", 0);
        mUser = SharePreferenceUtils.getInstance(this).getUser();

        // Callers put the order id and money as String or number, so any type is read as text.
        payCode = getExtraText(Constant.CONFIG_INTENT_PAY_CODE);
        // If the order id extra is absent, null or empty, the order code extra is used instead:
        // with ORDER_ID missing and ORDER_CODE 8812, orderId becomes "8812".
        orderId = getExtraText(Constant.CONFIG_INTENT_ORDER_ID);
        if (orderId.isEmpty()) {
            orderId = getExtraText(Constant.CONFIG_INTENT_ORDER_CODE);
        }
        // Money shows with a ￥ prefix, so 35.5 becomes "￥35.5", and it stays blank when the extra
        // is missing.
        payMoney = getExtraText(Constant.CONFIG_INTENT_PAY_MONEY);

        ((TextView) findViewById(R.id.pay_code_tv)).setText(payCode);
        ((TextView) findViewById(R.id.pay_money_tv)).setText(payMoney.isEmpty() ? "" : "￥" + payMoney);
        pay_status_tv = findViewById(R.id.pay_status_tv);
        pay_status_tv.setText("未支付");

        pay_wx_rl = findViewById(R.id.pay_wx_rl);
        pay_ali_rl = findViewById(R.id.pay_ali_rl);
        pay_wx_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PAY_WECHAT);
            }
        });
        pay_ali_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(PAY_ALIPAY);
            }
        });
        findViewById(R.id.pay_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Runs after both rows are found, since selectPayType calls setSelected on them, and marks
        // WeChat as the first choice.
        selectPayType(PAY_WECHAT);
    }

    /**
     * Expects the Intent to carry an extras Bundle. String.valueOf turns a number such as 120 into
     * "120", and a missing key gives "".
     */
    private String getExtraText(String key) {
        Object value = getIntent().getExtras().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Exactly one row ends up selected for either of the two codes, and payType decides which
     * request pay() sends.
     */
    private void selectPayType(int type) {
        payType = type;
        pay_wx_rl.setSelected(type == PAY_WECHAT);
        pay_ali_rl.setSelected(type == PAY_ALIPAY);
    }

    /**
     * Asks the backend for the order's pay parameters of the chosen way; the answer (288 Alipay,
     * 304 WeChat) goes on to the pay service.
     */
    private void pay() {
        // getResult closes this dialog for every reply type, handled or not, and before parsing.
        showProcessDialog();
        if (payType == PAY_ALIPAY) {
            // Alipay needs only the order id; WeChat sends the pay code and money instead.
            getAlipayPayParmsApi(mUser.getmId(), mUser.getmToken(), orderId);
        } else {
            getWxPayParmsApi(mUser.getmId(), mUser.getmToken(), payCode, payMoney);
        }
    }

    /**
     * Sets RESULT_OK so a caller that started this screen for a result sees the order as paid,
     * then closes the screen.
     */
    private void paid() {
        pay_status_tv.setText("已支付");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getResult(String result, int type) {
        super.getResult(result, type);
        closeProcessDialog();
        Gson gson = new Gson();
        try {
            switch (type) {
                case 288: {
                    ReasultBean bean = gson.fromJson(result, ReasultBean.class);
                    // Any code other than "000" falls through with no message, and the order stays
                    // unpaid.
                    if (bean != null && "000".equals(bean.getCode())) {
                        // Alipay gets the data string and no bean; the WeChat call below gets the
                        // bean and a null string.
                        PayImplFactory.getInstance().getPayImpl(PAY_ALIPAY).onPay(this, bean.getData(), null, payCallBack);
                    }
                    break;
                }
                case 304: {
                    WxReasultBean bean = gson.fromJson(result, WxReasultBean.class);
                    if (bean != null && "000".equals(bean.getCode())) {
                        PayImplFactory.getInstance().getPayImpl(PAY_WECHAT).onPay(this, null, bean, payCallBack);
                    }
                    break;
                }
                case 405:
                    ToastUtil.DisplayToast(this, new JSONObject(result).optString("data"));
                    break;
            }
        } catch (Exception e) {
            // Catches unparsable JSON as well as anything thrown while starting the pay service.
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }

    /**
     * WeChat reports its outcome through WXPayEntryActivity: success pays the order, an error
     * leaves it unpaid and shows why.
     */
    public void onEventMainThread(EventBean eventBean) {
        // EventBus delivers this on the main thread because of the onEventMainThread name, so
        // paid() may touch views directly.
        if ("EVENT_WXPAY_SUCCESS".equals(eventBean.getAction())) {
            paid();
        } else if ("EVENT_PAY_ERROR".equals(eventBean.getAction())) {
            ToastUtil.DisplayToast(this, eventBean.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
