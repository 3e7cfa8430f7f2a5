/*
 * Stand-in for the Alipay and WeChat pay SDKs (billing is not rebuilt). Every payment answers
 * UNPAID: onPay tells the user 支付未完成 and returns without calling onPaySuccess.
 */
package com.jalvevex.ant_nest_machinery.bizz.paymanage;

import android.app.Activity;
import android.widget.Toast;

import com.jalvevex.ant_nest_machinery.bean.WxReasultBean;

import java.util.HashMap;
import java.util.Map;

public class PayImplFactory {

    /** 支付宝 */
    public static final int PAY_ALI = 5474;
    /** 微信 */
    public static final int PAY_WX = 5475;

    /**
     * A way of paying: aliOrderInfo is the Alipay order string, wx the WeChat pay parameters.
     */
    public interface PayImpl {
        void onPay(Activity activity, String aliOrderInfo, WxReasultBean wx, PayCallBack callBack);
    }

    private static final PayImpl UNPAID = new PayImpl() {
        @Override
        public void onPay(Activity activity, String aliOrderInfo, WxReasultBean wx, PayCallBack callBack) {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    };

    private static Map<Integer, PayImpl> payImpls = new HashMap<>();

    static {
        payImpls.put(PAY_ALI, UNPAID);
        payImpls.put(PAY_WX, UNPAID);
    }

    private static final PayImplFactory INSTANCE = new PayImplFactory();

    public static PayImplFactory getInstance() {
        return INSTANCE;
    }

    public PayImpl getPayImpl(int payType) {
        return payImpls.get(payType);
    }
}
