/*
 * Exercises the home tab inside the launcher: the fallback for an unserved city, the tab buttons
 * that swap the first group, paging by real touch drags on the pull-to-refresh scroll view,
 * choosing a city while the mine tab loads, the page's entries and the version check. Most tests
 * begin with startHome, then read home lists by view id and position and take started intents from
 * the launcher's shadow. The after-hook resets a static flag and the location system property,
 * because both belong to the whole process and would otherwise carry over into the next test.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.activity.location.CitySelectActivity;
import com.jalvevex.ant_nest_machinery.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.tools.HtmlSecondKillActivity;
import com.jalvevex.ant_nest_machinery.bean.IndexGroupBean;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;
import com.jalvevex.ant_nest_machinery.zactivity.QuanxinshebeiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailErShoujiActivity;
import com.jalvevex.ant_nest_machinery.zactivity.detail.DetailZhuSheBeiActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the home tab's jobs, through the launcher against the backend stand-in. */
@Config(qualifiers = "w480dp-h1600dp")
public class HomeTabTest extends AppTestBase {

    @After
    public void forgetThePlace() {
        // This field is static, so whatever value the app gave it during this test would remain
        // for the next one.
        Constant.IS_FIXED_ADDRESS = false;
        System.clearProperty("baidu.location");
    }

    private void startHome() {
        launch();
        // Once the favourites list has any item, the home page counts as loaded.
        waitFor("the home load chain", () -> count(R.id.index_favorite_product_lv) > 0);
    }

    private int count(int listId) {
        AdapterView<?> list = main.findViewById(listId);
        // A list has no adapter until its first answer arrives. Counting that as 0 lets waitFor
        // start polling before the data is in.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private View child(int listId, int position) {
        return ((ViewGroup) main.findViewById(listId)).getChildAt(position);
    }

    /** The rows a home group shows under its title. */
    private ListView groupRows(int group) {
        // Each group row holds its own inner list of goods, so the group's row view must already
        // be laid out.
        return child(R.id.index_goods_grouping_lv, group).findViewById(R.id.item_goods_grouping_gv);
    }

    private String groupTitle(int group) {
        ListView groups = main.findViewById(R.id.index_goods_grouping_lv);
        // The title is read from the adapter's item, so it is right even before the row view has
        // been drawn.
        return ((IndexGroupBean) groups.getAdapter().getItem(group)).getGroup_title();
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A finger drag over the pull-to-refresh view: down at the page top (dy > 0) or up at its bottom. */
    private void pull(float dy) {
        // Advancing the clock lets the previous pull's reset animation finish, so a new gesture is
        // not ignored while a refresh is still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last pull settles
        PullToRefreshScrollView ptr = main.findViewById(R.id.index_pull_refresh_scrollview);
        // The pull-to-refresh only takes a gesture at the matching edge. A pull down needs the
        // inner scroll view at its top, and a pull up needs it scrolled by its child's full height
        // to the bottom.
        ptr.getRefreshableView().scrollTo(0, dy > 0 ? 0 : ptr.getRefreshableView().getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // A pull down starts below the banner: the banner catches a touch while it turns, and under Robolectric,
        // which draws no frame, a turn once started never ends.
        float y = dy > 0 ? main.findViewById(R.id.convenientBanner).getBottom() + 20 : 1400;
        // The drag is 40 moves 10 ms apart, each dy/40 further on, and it lifts at 420 ms at y +
        // dy. For example, dy = -600 from y = 1400 moves up 15 px per step and ends at 800.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int i = 1; i <= 40; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y + dy * i / 40, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 200, y + dy, 0));
    }

    @Test
    public void aCityTheStandInDoesNotServeFallsBackToTheFirstCity() {
        // A location the server does not serve. The app toasts that the city is not open, saves
        // city id 1 in both preference stores, and loads that city's 4 groups.
        System.setProperty("baidu.location", "31.2304,121.4737,上海市,上海市");
        startHome();
        assertTrue(ShadowToast.showedToast("当前城市尚未开通服务!"));
        assertEquals("1", SharePreferenceUtils.getInstance(main).getArea().getmId());
        assertEquals("1", PreferenceUtil.getCityIDPreference(main, Constant.CONFIG_PREFERENCE_CITY_ID));
        assertEquals(4, count(R.id.index_goods_grouping_lv));
    }

    @Test
    public void theTabsChangeTheFirstGroup() {
        startHome();
        // Each pair gives a tab's view id name, resolved at run time with getIdentifier, and the
        // title that group 0 should take. Group 1 is checked on every pass, so only the first
        // group may change.
        String[][] tabs = {{"rl_review", "附近代班"}, {"rl_hot", "附近材料"}, {"rl_distance", "附近求租"}};
        for (String[] tab : tabs) {
            View button = main.findViewById(main.getResources().getIdentifier(tab[0], "id", main.getPackageName()));
            tap(button);
            assertTrue(button.isSelected());
            assertEquals(tab[1], groupTitle(0));
            assertEquals("精品二手机", groupTitle(1));
        }
    }

    /** A tab tapped once the tabs show, before the shop list they switch is in, waits for that list. */
    @Test
    public void aTabTappedBeforeTheShopListArrivesWaitsForIt() throws InterruptedException {
        // Built directly rather than through launch(), because launch() idles the looper fully
        // until the version toast and could deliver the shop list before the tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // One task at a time, up to the group answer that shows the tabs and asks for the shop list.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (main.findViewById(R.id.ll_actionbar).getVisibility() != View.VISIBLE) {
            assertTrue("timed out waiting for the tabs", System.currentTimeMillis() < end);
            // An idle looper means the next answer is still on another thread, so the loop sleeps.
            // Otherwise it runs exactly one task, so the loop stops as soon as the tabs become
            // visible.
            if (looper.isIdle()) {
                Thread.sleep(10); // the next answer is still on its way
            } else {
                looper.runOneTask();
            }
        }
        View review = main.findViewById(R.id.rl_review);
        // The click runs with no idle after it, so it lands before the shop list's answer is
        // handled.
        review.performClick();
        assertTrue(review.isSelected());
        // The tab's choice must survive the shop list's arrival: 4 groups, with the used-machine
        // group still second.
        waitFor("the shop list", () -> count(R.id.index_goods_grouping_lv) == 4);
        assertEquals("精品二手机", groupTitle(1));
    }

    @Test
    public void pullUpPagesTheFavouritesAndPullDownReloads() {
        startHome();
        // Pulling up loads page 2, taking the favourites from 10 to 16. A second pull up finds no
        // more and toasts. A pull down reloads page 1 alone, bringing the count back to 10.
        pull(-600);
        waitFor("page 2 of 为您优选", () -> count(R.id.index_favorite_product_lv) == 16);
        pull(-600);
        waitFor("the end of 为您优选", () -> ShadowToast.showedToast("无更多数据!"));
        pull(600);
        waitFor("the reload", () -> count(R.id.index_favorite_product_lv) == 10);
    }

    /** The city's lists and the mine tab's user info are asked for together: each answer reaches the tab that asked. */
    @Test
    public void aChosenCityReloadsTheHomeListsWhileTheMineTabLoads() {
        // Logged in, so opening the mine tab below sends a user info request alongside the city's
        // list requests.
        TestUsers.login("13800000001");
        startHome();
        tap(main.findViewById(R.id.index_top_location_rl));
        Intent open = next();
        assertOpens(CitySelectActivity.class, open);
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, open).setup().get();
        ListView list = cities.findViewById(R.id.city_lv);
        // The city screen lists 9 cities, and position 1 is the city chosen below.
        waitFor("the cities", () -> list.getAdapter().getCount() == 9);
        assertEquals("洛阳市", list.getAdapter().getItem(1));
        // Clicking the item makes the city screen set its result and finish.
        list.performItemClick(null, 1, 1);
        assertTrue(cities.isFinishing());
        // The mine tab is opened before the result is delivered, so its user info request and the
        // city's reload are in flight at the same time. receiveResult then hands the city screen's
        // result to the launcher for the intent that opened it.
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(main).receiveResult(open, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        assertEquals("洛阳市", ((TextView) main.findViewById(R.id.top_loc_tv)).getText().toString());
        // The chosen city is saved with its id, "2".
        assertEquals("2", PreferenceUtil.getCityIDPreference(main, Constant.CONFIG_PREFERENCE_CITY_ID));
        // 洛阳 holds one used machine and no 求租.
        waitFor("洛阳's lists", () -> groupRows(1).getAdapter().getCount() == 1 && groupRows(0).getAdapter().getCount() == 0);
        TextView nick = main.findViewById(R.id.mineloginTv);
        waitFor("the user on the mine tab", () -> nick.getText().toString().equals("张师傅"));
        // After the user info arrives, the launcher must not have started another screen.
        assertNull(shadowOf(main).getNextStartedActivity()); // no RecommendShared2Activity from the user info
    }

    /** The entries that only the home page has (the category grid's are in CategoryListTest and PartsGoodsTest). */
    @Test
    public void eachEntryOpensItsScreen() {
        TestUsers.login("13800000001");
        startHome();
        child(R.id.index_hot_goods_lv, 0).performClick();
        // The first hot cell passes its category name as an extra; the started intent is read
        // without building its screen.
        assertEquals("醉美新品", next().getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));
        child(R.id.index_hot_goods_lv, 1).performClick();
        Intent kill = next();
        assertOpens(HtmlSecondKillActivity.class, kill);
        assertEquals("秒杀", kill.getStringExtra(Constant.CONFIG_INTENT_INDEX_TITLE));

        waitFor("the notices", () -> ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildCount() == 3);
        ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildAt(0).performClick();
        Intent notice = next();
        assertOpens(CompanyInfoDetailActivity.class, notice);
        assertEquals("6月8日至6月10日配件订单照常发货。", notice.getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL));

        child(R.id.index_goods_grouping_lv, 2).findViewById(R.id.time_purchase_ll).performClick();
        // The time_purchase_ll view of group 2 passes category id 5. The default of 0 would show
        // the extra was missing.
        assertEquals(5, next().getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0));
        child(R.id.index_goods_grouping_lv, 3).findViewById(R.id.time_purchase_ll).performClick();
        assertOpens(QuanxinshebeiActivity.class, next());
        // The first row of group 2 opens a goods detail with a non-empty id.
        groupRows(2).getChildAt(0).performClick();
        Intent part = next();
        assertOpens(GoodsDetailActivity2.class, part);
        assertNotEquals("", part.getStringExtra(Constant.CONFIG_INTENT_ID));

        // The 租设备 and 二手机 rows open their detail on the first tap.
        groupRows(0).getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in place, so next() can still take it. The
        // wait is needed because the start only comes after an answer from the server.
        waitFor("the 租设备 detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent rent = next();
        assertOpens(DetailZhuSheBeiActivity.class, rent);
        // These detail screens take the id under the plain key "goods_id", not a Constant key.
        assertNotEquals("", rent.getStringExtra("goods_id"));
        groupRows(1).getChildAt(0).performClick();
        waitFor("the 二手机 detail", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpens(DetailErShoujiActivity.class, next());
    }

    @Test
    public void theVersionCheckFindsNoNewerVersionAndStartsNoDownload() {
        startHome();
        waitFor("the version answer", () -> ShadowToast.showedToast("没有需要更新的版本"));
        // A finding of no newer version shows a toast but no dialog, so no download prompt is
        // opened.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
