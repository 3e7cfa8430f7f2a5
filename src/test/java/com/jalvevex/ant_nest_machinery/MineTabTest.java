/*
 * Covers login and the mine tab against the stub server: the placeholders shown when logged out,
 * login checks and success, the screen each button opens, certification status, logout, and a
 * session the server has dropped. The small helpers bind the base class's text, tap and
 * started-intent reads to the launcher. Tests log in through TestUsers before the launcher starts,
 * or through the login screen itself. Because the base class resets the server before each test, a
 * session only holds if it is made again within the test.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvevex.ant_nest_machinery.activity.address.MyAddressActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.mine.CertificationActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyCollectActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyVoucherActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.PersonDataActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendShared2Activity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendSharedActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.UpgradeWithPayActivity;
import com.jalvevex.ant_nest_machinery.activity.more.IntroduceFunctionActivity;
import com.jalvevex.ant_nest_machinery.activity.more.SettingActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.MyPushOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order.MyReceiveOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: login and the mine tab, through the launcher against the backend stand-in. */
public class MineTabTest extends AppTestBase {

    private String text(int id) {
        return text(main, id);
    }

    private void tap(int id) {
        tap(main, id);
    }

    private Intent next() {
        // getNextStartedActivity removes the intent it returns, so null means nothing has been
        // started since the last read.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * These are the texts and the default avatar resource shown when no user is saved. The
     * logged-out, logout and refused-session tests all expect them.
     */
    private void assertLoggedOutPlaceholders() {
        assertEquals("立即登录", text(R.id.mineloginTv));
        assertEquals("0", text(R.id.mine_balance_amount));
        assertEquals("￥0.00", text(R.id.mine_integral_amount));
        assertEquals("0.00(元)", text(R.id.mine_mid1_tv));
        assertEquals("0.00(元)", text(R.id.mine_mid2_tv));
        assertEquals("邀请码", text(R.id.mine_identityTv));
        ImageView avatar = main.findViewById(R.id.imageView);
        assertEquals(R.drawable.icon_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedOutTheTabShowsPlaceholdersAndAButtonAsksToLogIn() {
        openMineTab();
        assertLoggedOutPlaceholders();
        tap(R.id.order_fadan);
        // A button that needs a user asks to log in instead of opening its screen, and confirming
        // the dialog starts the login screen.
        assertEquals("您还没有登录,是否立即登录?", dialogMessage());
        confirmDialog();
        assertOpens(LoginActivity.class, next());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsAWrongPassword() {
        // Built without the launcher, so no version check has to be waited for.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.login_mobile_et);
        EditText password = login.findViewById(R.id.login_password_et);
        // The fields are checked in order, mobile first and then password. These refusals toast at
        // once, with no request sent.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000001");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        login.findViewById(R.id.login_btn).performClick();
        // The wrong-password refusal comes back from the server, so it is polled. The screen stays
        // open, and neither the login flag nor a user is saved.
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN, false));
        assertNull(SharePreferenceUtils.getInstance(login).getUser());
    }

    @Test
    public void loginFromTheTabShowsTheUserAndKeepsTheTokenApartFromTheProfileCopy() {
        openMineTab();
        tap(R.id.mineloginTv);
        Intent open = next();
        assertOpens(LoginActivity.class, open);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_et)).setText(TestUsers.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the login", login::isFinishing);
        // 136 is the result code the login screen sets on success, and the same code is handed to
        // the launcher below.
        assertEquals(136, shadowOf(login).getResultCode());
        assertTrue(PreferenceUtil.getBooleanSharePreference(main, Constant.CONFIG_IS_LOGIN, false));
        String token = SharePreferenceUtils.getInstance(main).getUser().getmToken();
        assertFalse(token.isEmpty());
        shadowOf(main).receiveResult(open, 136, null);
        // The nickname shows as soon as the result is handled, before the user info request
        // returns.
        assertEquals("张师傅", text(R.id.mineloginTv));

        // The invite code arriving marks the user info answer. The balances and amounts it fills
        // are checked against the seeded user's values.
        waitFor("the user info", () -> text(R.id.mine_identityTv).equals("邀请码:YC8001"));
        assertEquals("张师傅", text(R.id.mineloginTv));
        assertEquals("36.00", text(R.id.mine_balance_amount));
        assertEquals("￥1280.50", text(R.id.mine_integral_amount));
        assertEquals("1280.50(元)", text(R.id.mine_mid1_tv));
        assertEquals("88.00(元)", text(R.id.mine_mid2_tv));
        // The avatar URL is built on the server's base URL.
        assertTrue(Constant.CURRENT_AVATAR.startsWith(server.baseUrl()));
        // The profile copy carries no id or token, and the user that requests send keeps both.
        User profile = (User) SharePreferenceUtils.readObject(main, "usermodel");
        // The copy saved under "usermodel" has an empty token, while the user that the preference
        // store returns keeps the id and the token from login.
        assertEquals("", profile.getmToken());
        User user = SharePreferenceUtils.getInstance(main).getUser();
        assertFalse(user.getmId().isEmpty());
        assertEquals(token, user.getmToken());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        openMineTabAs("13800000001");
        // Each row gives a view id, the screen it should open and, optionally, the menu index
        // passed as an int extra. Two-element rows skip the index check, and the default of -1
        // would show the extra was missing.
        Object[][] buttons = {
                {R.id.mine_goto_order, MyOrderMenuActivity.class, 0}, {R.id.order_dingwei, MyOrderMenuActivity.class, 1},
                {R.id.order_peisong, MyOrderMenuActivity.class, 2}, {R.id.order_shouhuo, MyOrderMenuActivity.class, 3},
                {R.id.mine_order_yq, MyOrderMenuActivity.class, 4}, {R.id.order_recharge, IntroduceFunctionActivity.class, 0},
                {R.id.order_fadan, MyPushOrderMenuActivity.class}, {R.id.order_jiedan, MyReceiveOrderMenuActivity.class},
                {R.id.mine_gotosure_order, MembershipGradeActivity.class}, {R.id.mine_gotowithdraw, UpgradeWithPayActivity.class},
                {R.id.mylayout_discount, RecommendSharedActivity.class}, {R.id.mylayout_coupon, MyVoucherActivity.class},
                {R.id.mine_imgage, PersonDataActivity.class}, {R.id.mylayout_address, MyAddressActivity.class},
                {R.id.income_rl, MyAddressActivity.class}, {R.id.mine_collect, MyCollectActivity.class},
                {R.id.setting_rl, SettingActivity.class}, {R.id.mylayout_collection, CertificationActivity.class},
                {R.id.order_update, TeamPersonsActivity.class}, {R.id.order_history, MyBrowseHistoryActivity.class}};
        for (Object[] button : buttons) {
            // tap idles after each click, so the bound click listeners are enabled again before
            // the next button is tapped.
            tap((Integer) button[0]);
            Intent intent = next();
            assertOpens((Class<? extends Activity>) button[1], intent);
            if (button.length > 2) {
                assertEquals(button[2], intent.getIntExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, -1));
            }
        }
        // Invitation is tapped last because it passes the invite code and nickname, which only
        // exist once the user info has arrived.
        tap(R.id.order_invitation);
        Intent invitation = next();
        assertOpens(RecommendShared2Activity.class, invitation);
        assertEquals("YC8001", invitation.getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE));
        assertEquals("张师傅", invitation.getStringExtra(Constant.CONFIG_INTENT_NICK_NAME));
    }

    /** 我的分享 tapped before the user info is in opens nothing; once it is in, it opens with the user's invite code. */
    @Test
    public void shareWaitsForTheUserInfo() {
        TestUsers.login("13800000001");
        launch();
        main.findViewById(R.id.main_tab_mine).performClick(); // asks for the user info, whose answer runs on the next idle
        // tap's click runs before its idle, so the share handler still has no user info and starts
        // nothing.
        tap(R.id.order_invitation);
        assertNull(next());
        waitFor("the user info", () -> text(R.id.mine_identityTv).equals("邀请码:YC8001"));
        tap(R.id.order_invitation);
        assertEquals("YC8001", next().getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE));
    }

    @Test
    public void certificationStatusSendsTheUncertifiedToTheFormAndTellsTheCertified() {
        // This user is not certified, and the status answer, once it arrives, sends them to the
        // certification form.
        openMineTabAs("13800000002");
        tap(R.id.order_address);
        waitFor("the status of 13800000002", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(CertificationActivity.class, next());

        TestUsers.login("13800000001");
        // The wait for the second user's invite code confirms the open tab shows that user before
        // their status is asked for.
        waitFor("the user info of 13800000001", () -> text(R.id.mine_identityTv).equals("邀请码:YC8001"));
        tap(R.id.order_address);
        // A certified user gets a dialog instead of a screen, so nothing is started.
        waitFor("the status of 13800000001", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您已完成认证,无需重复提交", dialogMessage());
        assertNull(next());
    }

    @Test
    public void logOutClearsTheUserAndShowsThePlaceholders() {
        // The avatar's load is held until after the logout, which must drop it.
        ImageLoader.getInstance().clearMemoryCache();
        // Loading is paused after the memory cache is cleared, so the avatar cannot be served from
        // memory and its load stays held until resume.
        ImageLoader.getInstance().pause();
        openMineTabAs("13800000001");
        tap(R.id.mylayout_setting);
        assertEquals("确定要退出当前账户吗?", dialogMessage());
        confirmDialog();
        // Resuming after the logout lets the held load finish or be dropped. The wait ends once
        // the loader has no URI for the avatar view, and only then are the placeholders checked.
        ImageLoader.getInstance().resume();
        ImageView avatar = main.findViewById(R.id.imageView);
        waitFor("the avatar's load to end", () -> ImageLoader.getInstance().getLoadingUriForView(avatar) == null);
        assertNull(SharePreferenceUtils.getInstance(main).getUser());
        assertFalse(PreferenceUtil.getBooleanSharePreference(main, Constant.CONFIG_IS_LOGIN, false));
        assertLoggedOutPlaceholders();
    }

    /** The stand-in has forgotten the login (需要登录！): the app logs out and asks to log in again. */
    @Test
    public void aLoginTheStandInNoLongerAcceptsLogsOutAndAsksToLogIn() {
        TestUsers.login("13800000001");
        // The reset drops the session that was just made, so the saved token is refused when the
        // tab asks for the user info.
        server.reset();
        openMineTab();
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录已失效,请重新登录", dialogMessage());
        assertNull(SharePreferenceUtils.getInstance(main).getUser());
        assertFalse(PreferenceUtil.getBooleanSharePreference(main, Constant.CONFIG_IS_LOGIN, false));
        // The refusal clears the saved user and the login flag, and the tab goes back to its
        // placeholders before the dialog is answered.
        assertLoggedOutPlaceholders();
        confirmDialog();
        assertOpens(LoginActivity.class, next());
    }
}
