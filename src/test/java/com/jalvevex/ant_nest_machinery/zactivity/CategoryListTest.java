/*
 * Robolectric tests of the category list screens built on AbsListActivity. Each screen is either
 * reached from the home grid or built directly, then opened through openList and checked for its
 * header texts, row counts, paging by pull-up and pull-down, a refresh posted over EventBus, and
 * the taps on a row. The static helpers rows, text and header read what a screen shows, and
 * DetailOfferTest reuses rows. Which rows and dialogs appear depends on the logged-in user from
 * TestUsers and on the city saved in preferences, so tests that depend on them set them before
 * opening a screen.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.AppTestBase;
import com.jalvevex.ant_nest_machinery.MainActivity;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.TestUsers;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.push.PushQiuZhuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The seven category lists on AbsListActivity (jobs 1, 2 and 5 of the list issue) and the rules they rest on. */
public class CategoryListTest extends AppTestBase {

    /** The rows an adapter of a PullToRefreshListView holds, without its loading header and footer. */
    static ListAdapter rows(PullToRefreshListView list) {
        // ListView wraps its adapter in a HeaderViewListAdapter when header or footer views are
        // added, so the cast holds only while the pull-to-refresh list keeps those views;
        // unwrapping makes position 0 the first real row and getCount exclude the loading views.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the row lacks that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup at activity level, for the top bar texts.
     */
    static String header(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setup() drives the activity through create, start and resume before the wait begins;
     * loadDialog is read directly because the test shares AbsListActivity's package.
     */
    private static <T extends AbsListActivity> T openList(ActivityController<T> controller, int rows) {
        T list = controller.setup().get();
        // Both conditions are needed: with rows 0 the count matches before anything loads, so only
        // the hidden load dialog shows the request has finished. An exact count also means a
        // screen returning more rows than expected fails here rather than passing.
        waitFor("the list", () -> !list.loadDialog.isShowing() && rows(list.getListView()).getCount() == rows);
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeGridOpensEachListWithItsHeaderAndRows() throws Exception {
        // The home screen is built without a login, so the lists below show what a logged-out user
        // sees for the saved city.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.index_goods_category_gv);
        // The tuples below click positions up to 9, so at least 10 cells must exist before any
        // click.
        waitFor("the home grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 10);
        // grid position, title, tip, listed rows of the saved city, a field of the newest row and its text
        Object[][] lists = {
                {0, "代班", "发布代班", 3, R.id.daibanDevice, "卡特320D挖掘机", R.id.telPhone, "138****0003"},
                {1, "租设备", "发布求租", 4, R.id.device_name, "挖掘机", R.id.telPhone, "138****0003"},
                {5, "维修", "发布", 3, R.id.deviceName, "三一SY365H挖掘机", R.id.telphone, "138****0003"},
                {6, "加油车", "发布加油车", 3, R.id.deviceName, "挖掘机", R.id.telPhone, "138****0003"},
                {7, "平板车", "发布平板车", 3, R.id.devType, "挖掘机 SY215C", R.id.telPhone, "138****0003"},
                {8, "材料", "发布材料", 3, R.id.proType, "钢筋", R.id.telPhone, "138****0003"},
                {9, "渣土车", "发布渣土车", 3, R.id.devName, "自卸车 豪沃T7H", R.id.telphone, "13800000003"},
        };
        // Columns per tuple: 0 grid position, 1 title, 2 right-hand tip, 3 row count, 4 and 5 a
        // row field id and its text, 6 and 7 the phone field id and its text; the 渣土车 tuple
        // expects the number unmasked, unlike the rest.
        for (Object[] l : lists) {
            // A fresh cell is built with a null convertView and clicked itself, so a screen starts
            // only if the cell view carries its own click listener.
            grid.getAdapter().getView((int) l[0], null, grid).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The screen class is resolved from the intent by reflection; the unchecked cast
            // requires every grid target here to extend AbsListActivity.
            Class<AbsListActivity> screen = (Class<AbsListActivity>) Class.forName(intent.getComponent().getClassName());
            // Building with the grid's intent passes on whatever extras the home screen set.
            AbsListActivity list = openList(Robolectric.buildActivity(screen, intent), (int) l[3]);
            assertEquals(l[1], header(list, R.id.top_title_tv));
            assertEquals(l[2], header(list, R.id.top_right_tv));
            View row = rows(list.getListView()).getView(0, null, list.getListView().getRefreshableView());
            // Prefixing the title in the message names the failing category, since one test walks
            // all seven.
            assertEquals(l[1] + " row", l[5], text(row, (int) l[4]));
            assertEquals(l[1] + " phone", l[7], text(row, (int) l[6]));
        }
    }

    @Test
    public void pullUpAppendsTheNextPageStopsPastTheLastAndPullDownReplaces() throws Exception {
        ActivityController<ZhuSheBeiActivity> c = Robolectric.buildActivity(ZhuSheBeiActivity.class);
        // pageSize is set on the activity before setup so the very first request already asks for
        // two rows; setting it after setup would leave the first page at the default size.
        c.get().pageSize = 2;
        ZhuSheBeiActivity list = openList(c, 2);
        PullToRefreshListView lv = list.getListView();
        String first = text(rows(lv).getView(0, null, lv.getRefreshableView()), R.id.device_name);

        // A pull-up (false) asks for the next page.
        pull(lv, false);
        // Four rows means two pages of two, appended rather than replacing.
        waitFor("page 2 appended", () -> rows(lv).getCount() == 4);
        // The first row is unchanged, which shows page 2 was added after page 1.
        assertEquals(first, text(rows(lv).getView(0, null, lv.getRefreshableView()), R.id.device_name));

        // With four rows for this city, a third page of two comes back empty: the screen shows the
        // toast and keeps the count at 4.
        pull(lv, false);
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(lv).getCount());

        // A pull-down (true) reloads page 1, so the count drops back from 4 to 2.
        pull(lv, true);
        waitFor("page 1 replacing the rows", () -> rows(lv).getCount() == 2);
    }

    @Test
    public void anEmptyListStillLoadsTheRowPublishedLater() {
        TestUsers.login("13800000001");
        // The saved city has no 代班 listing yet.
        PreferenceUtil.putCityIDPreference(RuntimeEnvironment.getApplication(), Constant.CONFIG_PREFERENCE_CITY_ID, "2");
        // Zero rows is the expected start, so openList returns only once the load dialog has
        // closed.
        DaiBanActivity list = openList(Robolectric.buildActivity(DaiBanActivity.class), 0);

        // The release form carries the stored user's id and token; its city_id matches the saved
        // city so the new row belongs to the list that is open.
        User user = SharePreferenceUtils.getInstance(list).getUser();
        Map<String, String> release = new HashMap<>();
        release.put("lt-id", user.getmId());
        release.put("lt-token", user.getmToken());
        release.put("category_id", "1");
        release.put("lat", "34.66");
        release.put("lng", "112.43");
        release.put("city_id", "2");
        String[] values = {"龙工LG6225挖掘机", "LG6225", "洛阳市涧西区", "土方开挖", "", "2024.07.01-2024.07.03", "3", "否",
                "480元/天", "1440.00", "files/seed/g101a.png"};
        // Array index n fills field value(n + 1): values[0] becomes value1 and values[10] becomes
        // value11.
        for (int n = 0; n < values.length; n++) {
            release.put("value" + (n + 1), values[n]);
        }
        // A one-element array serves as a writable holder, since a lambda may only capture
        // effectively final locals.
        String[] answer = new String[1];
        AppClient.postReleaseGood1(release, 5, (result, type) -> answer[0] = result);
        // Any non-null result ends the wait; the row that appears afterwards is what proves the
        // release succeeded.
        waitFor("the release", () -> answer[0] != null);

        // What each publish screen posts after a release.
        EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        // The open list reacts to the event and reloads, so its count goes from 0 to 1 without
        // reopening the screen.
        waitFor("the new row", () -> rows(list.getListView()).getCount() == 1);
        View row = rows(list.getListView()).getView(0, null, list.getListView().getRefreshableView());
        assertEquals("龙工LG6225挖掘机", text(row, R.id.daibanDevice));
    }

    @Test
    public void rowActionsCallShowReviewsAndOpenTheDetailOnTheFirstTap() {
        TestUsers.login("13800000001");
        ZhuSheBeiActivity list = openList(Robolectric.buildActivity(ZhuSheBeiActivity.class), 4);
        PullToRefreshListView lv = list.getListView();
        View row = rows(lv).getView(0, null, lv.getRefreshableView());

        // The call button starts ACTION_CALL with a tel: URI of the seeded contact number, read at
        // once without a wait.
        row.findViewById(R.id.device_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());

        // The image opens the review list, with CONFIG_INTENT_ID taken from the row.
        row.findViewById(R.id.device_img).performClick();
        Intent reviews = shadowOf(list).getNextStartedActivity();
        assertEquals(MyReceiveReviewListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("3", reviews.getStringExtra(Constant.CONFIG_INTENT_ID));

        // Both the row itself and its go button must open the same detail; unlike the call and
        // review intents, the detail is read only after a wait, since its start does not happen at
        // once.
        for (View tap : new View[]{row, row.findViewById(R.id.device_go)}) {
            tap.performClick();
            waitFor("the detail", () -> shadowOf(list).peekNextStartedActivity() != null);
            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(DetailZhuSheBeiActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("111", detail.getStringExtra("goods_id"));
        }

        // The top-right area opens the publish screen for this category.
        list.findViewById(R.id.top_right_rl).performClick();
        waitFor("the publish screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(PushQiuZhuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOnclickAsksALoggedOutUserToLogInAndAnUncertifiedOneToCertify() {
        // No user is logged in, so the row tap must stop at the login question.
        ZhuSheBeiActivity list = openList(Robolectric.buildActivity(ZhuSheBeiActivity.class), 4);
        PullToRefreshListView lv = list.getListView();
        rows(lv).getView(0, null, lv.getRefreshableView()).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有登录,是否立即登录?", shadowOf(login).getMessage().toString());
        // No screen may start while the question is open.
        assertNull(shadowOf(list).getNextStartedActivity());

        // Logging in the second test user means the same tap now reaches the certification check.
        TestUsers.login("13800000002");
        rows(lv).getView(0, null, lv.getRefreshableView()).performClick();
        // The latest dialog stays the login one until the answer arrives, so the wait compares
        // against it.
        waitFor("the certification answer", () -> ShadowAlertDialog.getLatestAlertDialog() != login);
        assertEquals("实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
