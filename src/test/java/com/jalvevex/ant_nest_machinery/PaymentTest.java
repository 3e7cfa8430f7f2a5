/*
 * Drives the membership upgrade screen through its WeChat and Alipay pay ways, and starts the
 * WeChat pay and sign-in callback activities from hand-built intents. The tests check toasts,
 * dialogs, the saved member flag and the EventBus events the code posts. Tests replace entries in
 * PayImplFactory's static pay-way map, which setUp reads by reflection, and tearDown writes the
 * saved entries back so a replacement never leaks into the next test. Events collects every
 * EventBean posted while it is registered, and last() turns the newest one into text for
 * comparison.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.mine.UpgradeWithPayActivity;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayImplFactory;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.wxapi.WXEntryActivity;
import com.jalvevex.ant_nest_machinery.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.PaymentHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 开通会员 against the billing stand-in, and the two WeChat callback activities started as the WeChat app would. */
public class PaymentTest extends AppTestBase {

    /** Takes the events the app posts, as a screen listening for them would. */
    public static class Events {
        /**
         * Holds the events in the order they were posted; a fresh list comes with each test
         * instance, so counts start at zero.
         */
        final List<EventBean> got = new ArrayList<>();

        /**
         * EventBus finds this subscriber method by its name onEvent and its EventBean parameter;
         * renaming either stops delivery.
         */
        public void onEvent(EventBean e) {
            got.add(e);
        }

        /**
         * Formats the newest event as "ACTION" or "ACTION:msg", for example
         * "EVENT_PAY_ERROR:微信支付失败". It throws IndexOutOfBoundsException if nothing has been posted
         * yet.
         */
        String last() {
            EventBean e = got.get(got.size() - 1);
            return e.getAction() + (e.getMsg() == null ? "" : ":" + e.getMsg());
        }
    }

    /**
     * Registered in setUp and unregistered in tearDown; it lives for a single test.
     */
    private final Events events = new Events();
    /**
     * The live static map inside PayImplFactory, so a put here changes which pay way the app
     * calls.
     */
    private Map<Integer, PayImplFactory.PayImpl> payImpls;
    /**
     * A copy of the map's original entries, taken before any test replaces them, so tearDown can
     * write them back.
     */
    private Map<Integer, PayImplFactory.PayImpl> billing;

    /** The billing stand-in's pay ways, which a test may replace; EventBus listening starts here (TestUsers.login renews the bus). */
    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        EventBus.getDefault().register(events);
        // The field is private, so it is opened by reflection; f.get(null) works because the field
        // is static.
        Field f = PayImplFactory.class.getDeclaredField("payImpls");
        f.setAccessible(true);
        payImpls = (Map<Integer, PayImplFactory.PayImpl>) f.get(null);
        billing = new HashMap<>(payImpls);
    }

    @After
    public void tearDown() {
        // A login can replace the default bus (see setUp), so the instance may no longer be
        // registered there; the check makes unregister run only while it still is.
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
        // Writes back every original entry, overwriting any pay way the test replaced; the map is
        // static, so leaving a replacement would change later tests.
        payImpls.putAll(billing);
    }

    /**
     * Logs the seed user in first, then waits until the fee loaded for the screen reads 198.00, so
     * callers start from a filled form.
     */
    private static UpgradeWithPayActivity openUpgrade() {
        TestUsers.login("13800000001");
        UpgradeWithPayActivity upgrade = Robolectric.buildActivity(UpgradeWithPayActivity.class).setup().get();
        TextView fee = upgrade.findViewById(R.id.recharge_money_et);
        waitFor("the member fee", () -> fee.getText().toString().equals("198.00"));
        return upgrade;
    }

    /**
     * Reads the User object saved under "usermodel" and returns its member flag; the tests expect
     * "否" before payment and "是" after it.
     */
    private static String member(Activity a) {
        return ((User) SharePreferenceUtils.readObject(a, "usermodel")).getIs_member();
    }

    /** The fee shows; WeChat and Alipay each get their pay parameters to the billing stand-in, which leaves it unpaid. */
    @Test
    public void membershipPaymentStaysUnpaid() {
        UpgradeWithPayActivity upgrade = openUpgrade();
        TextView fee = upgrade.findViewById(R.id.recharge_money_et);
        // An empty amount must be refused before any pay way is called, with the toast asking for
        // an amount.
        fee.setText("");
        tap(upgrade, R.id.order_submit_tv);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        List<String> handed = new ArrayList<>();
        // Wraps both pay ways so each records what it was handed (the WeChat code, or the raw
        // Alipay order string) and then calls the original, which leaves the order unpaid.
        for (int type : new int[]{PayImplFactory.PAY_WX, PayImplFactory.PAY_ALI}) {
            PayImplFactory.PayImpl unpaid = billing.get(type);
            payImpls.put(type, (activity, ali, wx, callBack) -> {
                // The lambda captures the loop's own type value, so each wrapper knows which
                // argument to record.
                handed.add(type == PayImplFactory.PAY_WX ? wx.getCode() : ali);
                unpaid.onPay(activity, ali, wx, callBack);
            });
        }
        // Restores the fee that the empty-amount check cleared, so both payments submit 198.00.
        fee.setText("198.00");
        tap(upgrade, R.id.recharge_wx_rl);
        tap(upgrade, R.id.order_submit_tv);
        // Payment runs off the main thread, so the test polls until the wrapper has recorded
        // exactly one entry.
        waitFor("the WeChat pay parameters", () -> handed.size() == 1);
        assertEquals("000", handed.get(0));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        tap(upgrade, R.id.recharge_aliy_rl);
        tap(upgrade, R.id.order_submit_tv);
        waitFor("the Alipay order string", () -> handed.size() == 2);
        // The Alipay argument is the whole order string; the fee must appear in it as the JSON
        // pair total_amount "198.00". The failure message shows the string.
        assertTrue(handed.get(1), handed.get(1).contains("\"total_amount\":\"198.00\""));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // An unpaid attempt keeps the screen open and leaves the saved flag at "否".
        assertFalse(upgrade.isFinishing());
        assertEquals("否", member(upgrade));
    }

    /** Set paid by the test: 支付成功 shows, and confirming it saves the member flag and returns RESULT_OK to the mine tab. */
    @Test
    public void paidMembershipSavesTheMemberFlag() {
        UpgradeWithPayActivity upgrade = openUpgrade();
        // No pay row is tapped before submitting, so the screen's default choice must reach
        // PAY_WX. The replacement first calls PaymentHooks.setMember for the logged-in mobile and
        // then reports success.
        payImpls.put(PayImplFactory.PAY_WX, (activity, ali, wx, callBack) -> {
            PaymentHooks.setMember(server, "13800000001");
            callBack.onPaySuccess();
        });
        tap(upgrade, R.id.order_submit_tv);
        // The null check comes first because getLatestAlertDialog returns null until a dialog has
        // been shown.
        waitFor("支付成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the confirm button, so the finish, the result code and the saved
        // user are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(upgrade.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        assertEquals("是", member(upgrade));
    }

    /**
     * Builds the intent that starts a WeChat callback activity, carrying the command type and
     * error code as the WXApiImpl extras.
     */
    private static Intent wxAnswer(Class<?> callback, int command, int errCode) {
        return new Intent(RuntimeEnvironment.getApplication(), callback)
                .putExtra(WXApiImpl.EXTRA_COMMAND_TYPE, command)
                .putExtra(WXApiImpl.EXTRA_ERR_CODE, errCode);
    }

    /**
     * The pay answer: each error code posts EVENT_PAY_ERROR with its message and closes; a success carried in the
     * intent arrives as a cancel (billing answers unpaid). A success built here posts EVENT_WXPAY_SUCCESS.
     */
    @Test
    public void wxPayCallbackPostsEachResult() {
        // Indexed by the negated error code: code 0 sends errCode 0, -1 sends -1, up to -6. Code
        // 3, for example, sends -3 and expects "微信支付请求发送失败".
        String[] expected = {"EVENT_PAY_ERROR:已取消微信支付", "EVENT_PAY_ERROR:微信支付失败", "EVENT_PAY_ERROR:已取消微信支付",
                "EVENT_PAY_ERROR:微信支付请求发送失败", "EVENT_PAY_ERROR:微信支付授权被拒绝", "EVENT_PAY_ERROR:当前微信版本不支持支付",
                "EVENT_PAY_ERROR:微信支付失败"};
        for (int code = 0; code < expected.length; code++) {
            Intent answer = wxAnswer(WXPayEntryActivity.class, WXApiImpl.COMMAND_PAY_BY_WX, -code);
            Activity callback = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
            // The event is posted while setup() runs, so no waiting is needed here.
            assertEquals(expected[code], events.last());
            assertTrue(callback.isFinishing());
        }
        // Built without an intent; onResp is then called directly with a response whose type is
        // pay, as the success case that the intent cannot carry.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(new BaseResp() {
            @Override
            public int getType() {
                return WXApiImpl.COMMAND_PAY_BY_WX;
            }
        });
        assertEquals("EVENT_WXPAY_SUCCESS", events.last());
        // Seven error events plus one success gives 8. A count above 8 would mean a callback
        // posted more than once.
        assertEquals(expected.length + 1, events.got.size());
    }

    /** The sign-in answer: an auth code is kept and WXENTRY_END posted; denied and cancelled post their events. */
    @Test
    public void wxSignInCallbackKeepsTheCode() {
        // Error code 0 with an auth code extra is the accepted sign-in.
        Intent ok = wxAnswer(WXEntryActivity.class, WXApiImpl.COMMAND_SENDAUTH, 0)
                .putExtra(WXApiImpl.EXTRA_AUTH_CODE, "auth-7f3");
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class, ok).setup().get();
        assertEquals("WXENTRY_END", events.last());
        // The code lands in a static field of Constant, so it stays set for any test that runs
        // later in the same JVM.
        assertEquals("auth-7f3", Constant.WEXIN_RETURN_CODE);
        assertTrue(callback.isFinishing());

        // errCode -4 is the refusal; this case only checks the event and not whether the activity
        // finishes.
        Robolectric.buildActivity(WXEntryActivity.class, wxAnswer(WXEntryActivity.class, WXApiImpl.COMMAND_SENDAUTH, -4)).setup();
        assertEquals("WXENTRY_REFUSE", events.last());
        callback = Robolectric.buildActivity(WXEntryActivity.class,
                wxAnswer(WXEntryActivity.class, WXApiImpl.COMMAND_SENDAUTH, -2)).setup().get();
        assertEquals("WXENTRY_CANCEL", events.last());
        assertTrue(callback.isFinishing());
    }
}
