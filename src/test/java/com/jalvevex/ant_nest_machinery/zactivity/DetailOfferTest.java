/*
 * Robolectric tests of the detail screens opened from their lists and of the offer dialog on them.
 * openDetail builds a list and waits for its rows; tapRow clears earlier started intents, taps a
 * row, checks the goods_id the started intent carries and hands it to detail, which builds that
 * screen and waits for its banner images. assertShows compares a compact "id=text|..." spec
 * against the detail's TextViews, resolving ids by name. The offer tests set membership on the
 * stub server through PaymentHooks or log in users who are not members or not certified, and check
 * the dialogs and screens each path leads to.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.AppTestBase;
import com.jalvevex.ant_nest_machinery.MainActivity;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.TestUsers;
import com.jalvevex.ant_nest_machinery.activity.mine.CertificationActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.membership_upgrade.MembershipUpgradeActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailDaiBanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PaymentHooks;

import static com.jalvevex.ant_nest_machinery.zactivity.CategoryListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eight detail screens opened from their lists, and 报价 on the five that take offers (issue 7, jobs 1 and 2). */
public class DetailOfferTest extends AppTestBase {

    /** Opens a list screen and the detail of one of its rows. */
    static FragmentActivity openDetail(Class<? extends FragmentActivity> screen, int row, String goodsId) {
        // setup() runs the list through create, start and resume, so its first load is under way
        // when the wait begins.
        FragmentActivity list = Robolectric.buildActivity(screen).setup().get();
        // The count must exceed the row index so the row to tap exists.
        waitFor("the list", () -> rows(listView(list)).getCount() > row);
        return tapRow(list, row, goodsId);
    }

    static PullToRefreshListView listView(FragmentActivity list) {
        // Screens that are not AbsListActivity, such as ErShoujiActivity, are expected to hold
        // their list under R.id.ershoujiList.
        return list instanceof AbsListActivity ? ((AbsListActivity) list).getListView() : list.findViewById(R.id.ershoujiList);
    }

    /** Taps a row as the user does (login and certification are checked) and opens the detail it starts. */
    static FragmentActivity tapRow(FragmentActivity list, int row, String goodsId) {
        PullToRefreshListView lv = listView(list);
        // Clearing first makes the intent read after the tap the one this tap started, not one
        // left from opening the list or from an earlier detail.
        forgetStarted(list);
        rows(lv).getView(row, null, lv.getRefreshableView()).performClick();
        // peek leaves the intent in place so the next line can take it.
        waitFor("the detail to start", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // A null goodsId skips the extra check for callers that only need the screen.
        if (goodsId != null) {
            assertEquals(goodsId, intent.getStringExtra("goods_id"));
        }
        return detail(intent);
    }

    /** Robolectric keeps every started activity of the app, the latest first: drops those started before. */
    static void forgetStarted(FragmentActivity a) {
        Intent started;
        // Each call removes one recorded intent; the loop stops at the first null, when none are
        // left.
        do {
            started = shadowOf(a).getNextStartedActivity();
        } while (started != null);
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static FragmentActivity start(Intent intent) {
        try {
            Class<FragmentActivity> c = (Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an AssertionError fails the test without adding a
            // throws clause to every caller.
            throw new AssertionError(e);
        }
    }

    static FragmentActivity detail(Intent intent) {
        FragmentActivity detail = start(intent);
        // banner is called twice because it returns null until the frame is visible and holds a
        // child; at least one image must be loaded before fields are checked.
        waitFor("the detail", () -> banner(detail) != null && banner(detail).getAdapter().getCount() > 0);
        return detail;
    }

    static ViewPager banner(FragmentActivity detail) {
        ViewGroup frame = detail.findViewById(R.id.bannerWidget);
        // The frame's first child is taken as the ViewPager; the method returns null while the
        // frame is hidden or empty.
        return frame.getVisibility() == View.VISIBLE && frame.getChildCount() > 0 ? (ViewPager) frame.getChildAt(0) : null;
    }

    /** Checks "view id=text|..." against the detail's TextViews, and the number of banner images. */
    static void assertShows(FragmentActivity detail, int images, String fields) {
        // The banner must already be non-null here, which detail's wait ensures.
        assertEquals("banner images", images, banner(detail).getAdapter().getCount());
        // split takes a regular expression, so the pipe is escaped; unescaped it would split
        // between every character.
        for (String field : fields.split("\\|")) {
            // A limit of 2 keeps any later "=" inside the value: "price=500元/天" gives kv[0]
            // "price" and kv[1] "500元/天".
            String[] kv = field.split("=", 2);
            // getIdentifier resolves the id by name at run time and returns 0 for an unknown name,
            // so a misspelt field fails at the lookup on the next line.
            int id = detail.getResources().getIdentifier(kv[0], "id", detail.getPackageName());
            // The id name is the assertion message, which identifies the field that differs.
            assertEquals(kv[0], kv[1], ((TextView) detail.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void eachDetailScreenShowsItsListingsImagesAndFields() {
        TestUsers.login("13800000001");
        // Columns: list screen, row to tap, expected goods_id, banner image count, field spec;
        // only ErShoujiActivity taps row 2, the rest row 0.
        Object[][] details = {
                {DaiBanActivity.class, 0, "101", 2, "device_name=卡特320D挖掘机|device_type=320D|address=郑州市金水区花园路与农业路交叉口"
                        + "|work_type=土方开挖|demand=需持证熟练司机，早8点到晚6点|date=2024.06.10-2024.06.15|date_number=6|is_break=否"
                        + "|price=500元/天|money=3000.00"},
                {ZhuSheBeiActivity.class, 0, "111", 2, "detail=地铁站基坑土方开挖|type=挖掘机|no=20吨级|count=2台|price=1800元/台班"
                        + "|address=郑州市郑东新区龙子湖|date=2024.06.10-2024.06.30|last_date=2024.06.12|money=按台班计算|pay_type=合同约定"
                        + "|special_tool=破碎锤|special_explain=需带司机|contact=王老板|contact_number=13800000003"},
                {ErShoujiActivity.class, 2, "171", 2, "title=三一SY215C 挖掘机|price=32.5万|machinetype=挖掘机|labeltype=三一"
                        + "|device_type=SY215C|area=郑州市金水区|tv_date=2024-05-20|tv_year=2016年|hours=8500小时|contact=王老板"},
                {JiaYouCheActivity.class, 0, "131", 1, "machinetype=挖掘机|address=郑州市经开区第八大街工地|count=300升"
                        + "|contact_nember=13800000003|contact=王老板|price=7.5元/升"},
                {PingBanCheActivity.class, 0, "141", 1, "type=挖掘机|no=SY215C|begin_address=郑州市金水区|end_address=新乡市红旗区"
                        + "|distance=85|price=12元/公里|pay_type=现金结算|detail=需17米平板|contact=王老板|contact_number=13800000003"},
                {CaiLiaoActivity.class, 0, "151", 1, "type=钢筋|price=4200元/吨|address=郑州市管城区南三环|pay_type=现金结算"
                        + "|detail=HRB400 φ16 约30吨|contact_number=13800000003"},
                {ZhaTuCheActivity.class, 0, "161", 1, "type=自卸车|no=豪沃T7H|size=7.6米|begin_address=郑州市金水区工地"
                        + "|end_address=郑州市中牟县消纳场|distance=35|price=8元/公里|pay_type=现金结算|detail=需10台车连续3天|contact=王老板"
                        + "|contact_number=13800000003"},
                {WeiXiuActivity.class, 0, "121", 1, "no=三一SY365H挖掘机|year=2016年|address=郑州市中牟县工业园|server_type=急需维修"
                        + "|contact=王老板|contact_number=13800000003|detail=液压泵异响，动臂无力"},
        };
        for (Object[] d : details) {
            @SuppressWarnings("unchecked")
            FragmentActivity detail = openDetail((Class<? extends FragmentActivity>) d[0], (int) d[1], (String) d[2]);
            assertShows(detail, (int) d[3], (String) d[4]);
        }
    }

    @Test
    public void aMemberQuotesAPriceOnEachListingThatTakesOffers() {
        // Membership is set on the stub server before the login so the offer path passes the
        // member check.
        PaymentHooks.setMember(server, "13800000001");
        TestUsers.login("13800000001");
        Object[][] listings = {
                {DaiBanActivity.class, "101", "卡特320D挖掘机", "元/天"},
                {ZhuSheBeiActivity.class, "111", "挖掘机 20吨级", "元/台班"},
                {JiaYouCheActivity.class, "131", "挖掘机", "元/升"},
                {CaiLiaoActivity.class, "151", "钢筋", "元"},
                {ZhaTuCheActivity.class, "161", "自卸车 豪沃T7H", "元/公里"},
        };
        for (Object[] l : listings) {
            @SuppressWarnings("unchecked")
            FragmentActivity detail = openDetail((Class<? extends FragmentActivity>) l[0], 0, (String) l[1]);
            // The latest dialog may be left over from the previous listing, so it is kept as a
            // baseline.
            Dialog before = ShadowDialog.getLatestDialog();
            detail.findViewById(R.id.offer).performClick();
            // Only a new dialog that carries content_text counts as the offer dialog, so any other
            // dialog shown meanwhile is not taken.
            waitFor("the offer dialog", () -> ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            String text = ((TextView) offer.findViewById(R.id.content_text)).getText().toString();
            // The prompt must open with the listing's name in 【】 followed by 已有, and name its
            // price unit; the unit differs per category, for example 元/天 for 代班 and 元/升 for 加油车.
            assertTrue(text, text.startsWith("【" + l[2] + "】已有") && text.contains("请填写您的报价（" + l[3] + "）"));

            // Submitting with an empty price gives a toast and leaves the dialog open.
            offer.findViewById(R.id.offer).performClick();
            assertEquals("请先输入报价", ShadowToast.getTextOfLatestToast());
            assertTrue(offer.isShowing());

            ((EditText) offer.findViewById(R.id.price)).setText("480");
            // With a price of 480 entered, the submission goes to the server and the test waits on
            // its success toast.
            offer.findViewById(R.id.offer).performClick();
            waitFor("the offer to be taken", () -> "报价成功！".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aUserWhoIsNotAMemberIsLedToTheUpgrade() {
        TestUsers.login("13800000001");
        // Unlike the other tests, this one reaches the list through the home grid, so the list
        // gets the grid's intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.index_goods_category_gv);
        waitFor("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 10);
        grid.getAdapter().getView(0, null, grid).performClick();
        FragmentActivity list = Robolectric.buildActivity(DaiBanActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor("the list", () -> rows(listView(list)).getCount() > 0);
        FragmentActivity detail = tapRow(list, 0, "101");

        detail.findViewById(R.id.offer).performClick();
        waitFor("the membership answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog member = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您现在不是会员不能报价，去认证？", shadowOf(member).getMessage().toString());
        // The positive button accepts going to the upgrade.
        member.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the click, so the start is recorded before
        // the next line reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent is read from home rather than from the detail, since Robolectric keeps one
        // record of started activities for the whole app.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MembershipUpgradeActivity.class.getName(), next.getComponent().getClassName());

        MembershipUpgradeActivity upgrade = Robolectric.buildActivity(MembershipUpgradeActivity.class, next).setup().get();
        TextView fee = upgrade.findViewById(R.id.recharge_money_et);
        // The fee comes from the server and must show with two decimals before payment can be
        // checked.
        waitFor("the member fee", () -> fee.getText().toString().equals("198.00"));
        // Both payment rows must be visible.
        assertTrue(upgrade.findViewById(R.id.recharge_wx_rl).isShown() && upgrade.findViewById(R.id.recharge_aliy_rl).isShown());
        upgrade.findViewById(R.id.order_submit_tv).performClick();
        waitFor("the billing answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // After the unfinished payment, the upgrade screen stays open.
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void aUserWithoutCertificationIsLedToCertifyInsteadOfQuoting() {
        TestUsers.login("13800000002");
        // The detail is built straight from an intent with goods_id, skipping the list and its
        // row-tap checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailDaiBanActivity.class);
        FragmentActivity detail = detail(intent.putExtra("goods_id", "101"));

        detail.findViewById(R.id.offer).performClick();
        waitFor("the certification answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog certify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有实名认证的不能报价，去认证？", shadowOf(certify).getMessage().toString());
        certify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's posted work runs on idle, after which the detail has recorded the start of
        // CertificationActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CertificationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
