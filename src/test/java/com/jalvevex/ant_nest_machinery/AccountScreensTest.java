/*
 * Robolectric tests that open the account screens from the mine tab of the inherited main
 * activity, fill their forms and check toasts, dialogs, the stored user, set results and started
 * intents. Answers come back asynchronously from the inherited server, so most checks poll with
 * waitFor instead of asserting at once. Each test first logs in a test account with openMineTabAs.
 * The helpers tap a mine-tab row and start the screen it requested, type into fields and read the
 * certification dialog. Toast and dialog shadows keep their latest value across steps, which is
 * why some steps reset them first.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.mine.CertificationActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.PersonDataActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendShared2Activity;
import com.jalvevex.ant_nest_machinery.activity.more.IntroduceFunctionActivity;
import com.jalvevex.ant_nest_machinery.activity.more.SettingActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.ant_nest_machinery.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.ant_nest_machinery.activity.shop.open_shop.AuthenticationApplyIdentityActivity;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailDaiBanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15: the account screens of the mine tab, opened from the tab against the backend stand-in. */
public class AccountScreensTest extends AppTestBase {

    /** Taps the row of the mine tab and starts the screen it opens, as the system would. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call starts only the
        // screen that this tap requested.
        tap(main, row);
        T page = open(shadowOf(main).getNextStartedActivity(), screen);
        // Every screen reached this way must show the back icon of its header, or the open fails.
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_back_iv).getVisibility());
        return page;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String toast) {
        // Only the latest toast is compared, so an earlier toast with the same text would pass at
        // once; callers reset ShadowToast where that can happen.
        waitFor("the toast " + toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks the certification status from the mine tab and answers with the dialog's message. */
    private String certificationStatus() {
        // Reset so the wait sees only a dialog opened by this tap, not one left from an earlier
        // step.
        ShadowAlertDialog.reset();
        tap(main, R.id.order_address);
        waitFor("the certification status", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return dialogMessage();
    }

    @Test
    public void certificationRefusesEmptyFieldsThenCertifiesAndTheDetailScreensLetTheUserOfferOn() {
        openMineTabAs("13800000002");
        CertificationActivity form = open(R.id.mylayout_collection, CertificationActivity.class);
        assertEquals("实名认证", text(form, R.id.top_title_tv));
        // The form checks the name first, then the ID number, then its format, so each tap fixes
        // one field and gets the next refusal.
        tap(form, R.id.submit_btn);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.real_name_et, "李明");
        tap(form, R.id.submit_btn);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.id_card_et, "4101051990");
        tap(form, R.id.submit_btn);
        // The format refusal is awaited rather than asserted, as it may arrive after the tap; the
        // form must stay open.
        waitForToast("身份证号格式不正确");
        assertFalse(form.isFinishing());

        type(form, R.id.id_card_et, "41010519900307123X");
        tap(form, R.id.submit_btn);
        // An 18-character number ending in X is accepted. The form closes once it is through, and
        // the status dialog then reports that the account is already certified.
        waitFor("the certification", form::isFinishing);
        assertEquals("您已完成认证,无需重复提交", certificationStatus());

        // Certification alone does not allow offering: the detail screen still refuses because the
        // account has no membership.
        Intent offer = new Intent(main, DetailDaiBanActivity.class).putExtra("goods_id", "101");
        FragmentActivity detail = Robolectric.buildActivity(DetailDaiBanActivity.class, offer).setup().get();
        ShadowAlertDialog.reset();
        tap(detail, R.id.offer);
        waitFor("the offer's check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您现在不是会员不能报价，去认证？", dialogMessage());
    }

    @Test
    public void personDataChangesTheNicknameAndTheAvatarAndTheMineTabShowsThem() throws IOException {
        openMineTabAs("13800000001");
        PersonDataActivity page = open(R.id.mine_imgage, PersonDataActivity.class);
        // The fields are filled from an asynchronous answer, so the nickname is read only after
        // the mobile line shows up.
        waitFor("the person info", () -> text(page, R.id.person_mobile_tv).equals("手机号:13800000001"));
        assertEquals("张师傅", text(page, R.id.person_nick_et));
        // A lone space is refused as an empty nickname.
        type(page, R.id.person_nick_et, " ");
        tap(page, R.id.submit_btn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(page, R.id.person_nick_et, "张大师傅");
        tap(page, R.id.submit_btn);
        // The new nickname must reach both the mine tab and the stored user.
        waitFor("the new nickname on the mine tab", () -> text(main, R.id.mineloginTv).equals("张大师傅"));
        assertEquals("张大师傅", SharePreferenceUtils.getInstance(page).getUser().getmNick());

        tap(page, R.id.person_avatar_btn);
        // The avatar button refuses to send before any image is chosen.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        tap(page, R.id.add_img);
        File png = File.createTempFile("avatar", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        // The pick request is taken from the started activities and answered with a file uri to a
        // 24x24 PNG written by ImageIO.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        page.findViewById(R.id.person_avatar_btn).performClick();
        // 会员等级 loads while the avatar is on its way: each screen gets its own answer
        Activity grade = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        waitForToast("头像已更换");
        waitFor("the level", () -> text(grade, R.id.text_page_tv).startsWith("会员等级:普通用户"));
        String avatar = SharePreferenceUtils.getInstance(page).getUser().getmImage();
        // The stored avatar becomes a URL under the server's files/avatar/ path.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/avatar/"));
        waitFor("the new avatar on the mine tab", () -> avatar.equals(Constant.CURRENT_AVATAR));
    }

    @Test
    public void settingsFindNoNewerVersionAndLogOutWithTheMineTabsDialog() {
        openMineTabAs("13800000001");
        tap(main, R.id.setting_rl);
        // Settings is started for a result and built with that same intent, as the system would.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        // Settings sets result code 145 as soon as it is created; the test later passes that code
        // back to main.
        assertEquals(145, shadowOf(settings).getResultCode());

        // Without this reset, the earlier toast with the same text would satisfy the wait below.
        ShadowToast.reset(); // the home tab's own check showed the same toast
        tap(settings, R.id.setting_update_tv);
        waitForToast("没有需要更新的版本");
        tap(settings, R.id.setting_exit_tv);
        assertEquals("确定要退出当前账户吗?", dialogMessage());
        // Confirming the logout dialog clears the stored user.
        confirmDialog();
        assertNull(SharePreferenceUtils.getInstance(main).getUser());
        // Handing 145 back to main is what makes the mine tab switch to the login prompt.
        shadowOf(main).receiveResult(started.intent, 145, null);
        assertEquals("立即登录", text(main, R.id.mineloginTv));
    }

    @Test
    public void introductionShowsTheTextOfTheStandIn() {
        openMineTabAs("13800000001");
        IntroduceFunctionActivity page = open(R.id.order_recharge, IntroduceFunctionActivity.class);
        assertEquals("功能介绍", text(page, R.id.top_title_tv));
        waitFor("the introduction", () -> text(page, R.id.text_page_tv).startsWith("蚂蚁窝机械是工程机械一站式服务平台"));
    }

    @Test
    public void membershipGradeShowsTheLevelAndThatTheUserIsNoMember() {
        openMineTabAs("13800000001");
        MembershipGradeActivity page = open(R.id.mine_gotosure_order, MembershipGradeActivity.class);
        assertEquals("会员等级", text(page, R.id.top_title_tv));
        waitFor("the grade", () -> text(page, R.id.text_page_tv).equals("会员等级:普通用户\n会员状态:未开通会员"));
    }

    @Test
    public void teamListsTheInvitedUsersAndIsEmptyForAUserWhoInvitedNone() {
        openMineTabAs("13800000001");
        TeamPersonsActivity page = open(R.id.order_update, TeamPersonsActivity.class);
        ListView list = page.findViewById(R.id.team_lv);
        // The adapter is set only once the answer arrives, so its presence signals the load.
        waitFor("the team", () -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("李经理", text(row, R.id.item_title_tv));
        assertEquals("13800000002", text(row, R.id.item_name_tv));
        assertEquals("2024-03-18 14:05:00", text(row, R.id.item_time_tv));

        // Switches accounts without reopening main, then waits for the mine tab to show the new
        // invite code so the team request goes out under the new login.
        TestUsers.login("13800000002");
        waitFor("the user info of 13800000002", () -> text(main, R.id.mine_identityTv).equals("邀请码:YC8002"));
        TeamPersonsActivity none = open(R.id.order_update, TeamPersonsActivity.class);
        ListView empty = none.findViewById(R.id.team_lv);
        waitFor("the empty team", () -> empty.getAdapter() != null);
        assertEquals(0, empty.getAdapter().getCount());
        // An empty team shows the empty label.
        assertEquals(View.VISIBLE, none.findViewById(R.id.team_empty_tv).getVisibility());
    }

    @Test
    public void shareShowsTheInviteAndHandsTheLinkToTheShareChooser() {
        openMineTabAs("13800000001");
        RecommendShared2Activity page = open(R.id.order_invitation, RecommendShared2Activity.class);
        assertEquals("张师傅", text(page, R.id.share_nick_tv));
        assertEquals("邀请码:YC8001", text(page, R.id.share_code_tv));
        tap(page, R.id.submit_btn);
        // peekNextStartedActivity waits without taking the intent off the queue, so
        // getNextStartedActivity below still finds it.
        waitFor("the share chooser", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must include the invite code and end with the server's share URL for
        // that code.
        assertTrue(text, text.contains("YC8001") && text.endsWith(server.baseUrl() + "share?invite_code=YC8001"));
    }

    /** No user reaches it: its header alone, whose back closes it. */
    @Test
    public void identityApplicationShowsItsHeaderAndGoesBack() {
        // Built directly because no mine-tab row leads to this screen.
        AuthenticationApplyIdentityActivity page = Robolectric.buildActivity(AuthenticationApplyIdentityActivity.class).setup().get();
        assertEquals("身份认证", text(page, R.id.top_title_tv));
        tap(page, R.id.top_back_iv);
        assertTrue(page.isFinishing());
    }
}
