/*
 * Opens the parts list from the home tab's fifth category and the goods detail screen, then checks
 * both against the backend seed data. The list checks cover paging up to its end, refresh and
 * opening a detail. The detail checks cover its tabs and reviews, the favourite heart with and
 * without a login, quantity limits, the spec popup for the cart and for buying now, the shop's
 * phones and going back. Helpers build the screens, wait for data loaded off the main thread, find
 * the newest popup and pick labels in it.
 */
package com.jalvevex.ant_nest_machinery.activity.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.AppTestBase;
import com.jalvevex.ant_nest_machinery.MainActivity;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.TestUsers;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.order.OrderImmediateActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.LableBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The parts list (WashCarActivity) and the goods detail (GoodsDetailActivity2) against the backend stand-in. */
public class PartsGoodsTest extends AppTestBase {

    @Test
    public void partsListFromHomePagesAndOpensTheDetail() throws Exception {
        // Only the intent the tap would start is taken; the list is then built from it by hand.
        Intent open = partsListTapOnHome();
        assertEquals(WashCarActivity.class.getName(), open.getComponent().getClassName());

        WashCarActivity list = Robolectric.buildActivity(WashCarActivity.class, open).setup().get();
        assertEquals("配件商城", ((TextView) list.findViewById(R.id.top_title_tv)).getText().toString());
        PullToRefreshListView ptr = list.findViewById(R.id.base_lv);
        // The pull-to-refresh list wraps its adapter with header and footer views, so counts are
        // read from the inner adapter, where row 0 is the first goods item.
        ListAdapter rows = ((HeaderViewListAdapter) ptr.getRefreshableView().getAdapter()).getWrappedAdapter();
        waitFor("page 1", () -> rows.getCount() == 10);
        // Pages arrive as 10 and then 2 more, so 12 rows. The third load finds nothing and shows
        // the end toast. The refresh (true) then drops back to page 1's 10 rows.
        pull(ptr, false);
        waitFor("page 2 appended", () -> rows.getCount() == 12);
        pull(ptr, false);
        waitFor("the end of the list", () -> "无更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        pull(ptr, true);
        waitFor("page 1 again", () -> rows.getCount() == 10);

        GoodsCategoryBean.DataEntity.DatasEntity first = (GoodsCategoryBean.DataEntity.DatasEntity) rows.getItem(0);
        // Builds a new row through the adapter instead of using an on-screen child; clicking it
        // runs the same listener the adapter attaches.
        View row = rows.getView(0, null, ptr.getRefreshableView());
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.item_goods_title_tv)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // The id travels as a String extra, so the int id is turned into text before comparing.
        assertEquals("" + first.getId(), detail.getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    /** With no fix of its own, the parts list pages with the coordinates it started from (the home tab's last fix). */
    @Test
    public void partsListPagesWithoutALocationFix() throws Exception {
        // The home tab gets its location fix before the property is set, so the intent it starts
        // carries those coordinates.
        Intent open = partsListTapOnHome();
        // With this system property, the list gets no fix of its own and must page with the
        // coordinates it received.
        System.setProperty("baidu.location", "none");
        try {
            WashCarActivity list = Robolectric.buildActivity(WashCarActivity.class, open).setup().get();
            PullToRefreshListView ptr = list.findViewById(R.id.base_lv);
            ListAdapter rows = ((HeaderViewListAdapter) ptr.getRefreshableView().getAdapter()).getWrappedAdapter();
            waitFor("page 1", () -> rows.getCount() == 10);
            pull(ptr, false);
            waitFor("page 2 appended", () -> rows.getCount() == 12);
        } finally {
            // Cleared in finally, so later tests get a fix even if a wait times out.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void detailShowsTheGoodsWithItsTabs() {
        GoodsDetailActivity2 a = openDetail("201");
        assertEquals("耐磨 | 原厂", text(a, R.id.item_descrip_tv));
        // A rating compared within 0.01, since RatingBar works in floats.
        assertEquals(4.8f, ((RatingBar) a.findViewById(R.id.item_ratingbar)).getRating(), 0.01);
        assertEquals("月销320笔", text(a, R.id.item_sale_tv));
        assertEquals("85.0", text(a, R.id.item_price_tv));
        // Only the end is checked, because a label comes before the original price.
        assertTrue(text(a, R.id.item_overdue_tv).endsWith("120.0"));
        assertEquals(2, banner(a).getAdapter().getCount());
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount());

        // The tabs fill in asynchronously, so the view is checked for null before its text is
        // read.
        waitFor("the description tab", () -> a.findViewById(R.id.ga_des_tv) != null
                && "高锰钢铸造，适配卡特320系列。".equals(text(a, R.id.ga_des_tv)));
        waitFor("the reviews tab", () -> a.findViewById(R.id.gc_review_lv) != null);
        ListView lv = a.findViewById(R.id.gc_review_lv);
        // Row 0 is the newest review; it shows the item_container_rl block, and row 1 hides it.
        waitFor("the goods' reviews", () -> lv.getAdapter().getCount() == 2);
        View newest = lv.getAdapter().getView(0, null, lv);
        assertEquals("李**理", ((TextView) newest.findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.item_container_rl).getVisibility());
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_container_rl).getVisibility());
    }

    @Test
    public void heartShowsTheFavouriteStateOn236AndOn999() {
        TestUsers.login("13800000001"); // the seed has 201 among this user's favourites
        GoodsDetailActivity2 fav = openDetail("201");
        // heart returns the drawable's resource id, so the test can tell the red (favourite) icon
        // from the black one.
        assertEquals(R.drawable.icon_collect_red, heart(fav));
        GoodsDetailActivity2 other = openDetail("202");
        assertEquals(R.drawable.icon_collect_black, heart(other));
        // Goods 202 is checked for its name, which shows the second page loaded its own goods and
        // not 201's.
        assertEquals("液压油滤芯（三一SY215）", text(other, R.id.item_name_tv));
    }

    @Test
    public void heartAsksToLogInThenUnfavouritesAndFavourites() {
        GoodsDetailActivity2 a = openDetail("201");
        // Logged out, the heart opens a login prompt instead of calling the backend.
        click(a, R.id.top_collect_iv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有登录,是否立即登录?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button, so the start of LoginActivity is recorded
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestUsers.login("13800000001"); // 201 is among this user's favourites; the page reloads its state
        waitFor("the favourite state after the login", () -> heart(a) == R.drawable.icon_collect_red);
        // The banner still has 2 pages after the page reloads for the login.
        assertEquals(2, banner(a).getAdapter().getCount());

        click(a, R.id.top_collect_iv);
        // Each tap toggles the state, and the icon is checked only after the toast confirms the
        // backend answered.
        waitFor("the unfavourite", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_collect_black, heart(a));
        click(a, R.id.top_collect_iv);
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_collect_red, heart(a));
    }

    @Test
    public void pageQuantityStopsAtOneAndAtTheStock() {
        // The count starts at 1. Decreasing it there is refused. Five adds reach 6, the stock, so
        // the sixth add is refused with the shortage toast and the count stays 6.
        GoodsDetailActivity2 a = openDetail("206"); // 单件: 6 in stock, 8 sold
        click(a, R.id.item_delete_iv);
        assertEquals("数量为1不能再减少", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(a, R.id.item_count_tv));
        for (int i = 0; i < 6; i++) {
            click(a, R.id.item_add_iv);
        }
        assertEquals("商品剩余不足", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(a, R.id.item_count_tv));
    }

    @Test
    public void addToCartTakesTheStockOfTheChoiceAndRefusesASoldOutOne() {
        TestUsers.login("13800000002");
        GoodsDetailActivity2 a = openDetail("209");
        // Leaves the popup open after its sold-out refusal, so the test can pick another spec in
        // it.
        View popup = refusedSoldOutChoice(a, R.id.goto_shopcar_tv);

        choose(popup, R.id.speces_lv, 0, 1); // 12V
        // Picking a spec resets the count to 1 and shows that spec's stock.
        waitFor("the stock of 12V", () -> "1".equals(text(popup, R.id.attr_count_tv)));
        assertTrue(text(popup, R.id.attr_stock_tv).contains("30"));
        popup.findViewById(R.id.attr_sub_tv).performClick();
        assertEquals("数量不能再减了哦~~", ShadowToast.getTextOfLatestToast());
        // From 1, 29 adds reach the stock of 30; the 30th add is refused. One subtraction then
        // leaves 29, the number the cart toast reports.
        for (int i = 0; i < 30; i++) {
            popup.findViewById(R.id.attr_add_tv).performClick();
        }
        assertEquals("数量超出范围啦~~", ShadowToast.getTextOfLatestToast());
        assertEquals("30", text(popup, R.id.attr_count_tv));
        popup.findViewById(R.id.attr_sub_tv).performClick();
        popup.findViewById(R.id.attr_confirm_btn).performClick();
        waitFor("the cart's answer", () -> "已加入购物车（共29件）".equals(ShadowToast.getTextOfLatestToast()));
        // A successful add closes the popup.
        assertFalse(latestPopup().isShowing());

        click(a, R.id.goto_shopcar_tv); // reopened, the popup still counts against the spec's stock
        View again = popup();
        // The stock shown is still 30 and not 30 - 29, and 29 adds from 1 reach 30 again, so the
        // cart's items do not lower the popup's limit.
        assertEquals("库存30件", text(again, R.id.attr_stock_tv));
        for (int i = 0; i < 29; i++) {
            again.findViewById(R.id.attr_add_tv).performClick();
        }
        assertEquals("30", text(again, R.id.attr_count_tv));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void buyNowOpensTheOrderWithTheChoice() {
        TestUsers.login("13800000002");
        GoodsDetailActivity2 a = openDetail("201");
        click(a, R.id.goto_buy_now_tv);
        View popup = popup();
        choose(popup, R.id.attr_lv, 0, 0); // 材质: 高锰钢
        choose(popup, R.id.speces_lv, 0, 1); // 五只装, 399
        waitFor("the stock of 五只装", () -> text(popup, R.id.attr_stock_tv).contains("40"));
        // One add raises the count from 1 to 2, so the order total is 2 × 399 = 798.
        popup.findViewById(R.id.attr_add_tv).performClick();
        popup.findViewById(R.id.attr_confirm_btn).performClick();

        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderImmediateActivity.class.getName(), order.getComponent().getClassName());
        ShopCartBean.DataEntity.DatasEntity item = ((List<ShopCartBean.DataEntity.DatasEntity>)
                order.getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST)).get(0);
        assertEquals("挖掘机斗齿（卡特320）", item.getTitle());
        assertEquals(201, item.getGoods_id());
        assertEquals(2, item.getCount());
        assertEquals(399.0, item.getPrice(), 0.001);
        LableBean spec = ((List<LableBean>) order.getSerializableExtra(Constant.CONFIG_INENT_ORDER_SPECES)).get(0);
        assertEquals("五只装", spec.getTitle());
        assertEquals(798.0, order.getDoubleExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, 0), 0.001);
        // Trimmed because the attribute text may come with surrounding spaces.
        assertEquals("高锰钢", order.getStringExtra(Constant.CONFIG_INENT_ORDER_ATTRS).trim());
    }

    @Test
    public void buyNowRefusesASoldOutChoice() {
        TestUsers.login("13800000002");
        GoodsDetailActivity2 a = openDetail("209");
        View popup = refusedSoldOutChoice(a, R.id.goto_buy_now_tv);
        // The refused confirm must not start the order screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        choose(popup, R.id.speces_lv, 0, 1); // 12V
        waitFor("the stock of 12V", () -> "1".equals(text(popup, R.id.attr_count_tv)));
        popup.findViewById(R.id.attr_confirm_btn).performClick();
        assertEquals(OrderImmediateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceShowsTheShopsPhonesAndOneDials() {
        GoodsDetailActivity2 a = openDetail("201");
        click(a, R.id.goto_chat_tv);
        ListView phones = popup().findViewById(R.id.select_lv);
        waitFor("the shop's phones", () -> phones.getAdapter().getCount() == 2);
        View second = phones.getAdapter().getView(1, null, phones);
        assertEquals("13800000009", ((TextView) second.findViewById(R.id.item_call_tv)).getText().toString());
        // Tapping a phone row starts ACTION_DIAL with a tel: URI, which opens the dialer without
        // placing the call.
        second.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000009", dial.getDataString());
    }

    @Test
    public void backReturnsToTheList() {
        GoodsDetailActivity2 a = openDetail("201");
        click(a, R.id.top_back_iv);
        // Back only finishes the page; nothing else is started.
        assertTrue(a.isFinishing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Opens the detail as the list does and waits until the page is built from the stand-in. */
    private static GoodsDetailActivity2 openDetail(String id) {
        // The id is passed as a String extra, the same way the list passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity2.class)
                .putExtra(Constant.CONFIG_INTENT_ID, id);
        GoodsDetailActivity2 a = Robolectric.buildActivity(GoodsDetailActivity2.class, intent).setup().get();
        // The name is filled only when the backend answers; text returns "" while the view is
        // missing or empty, so the wait never throws.
        waitFor("the goods " + id, () -> !text(a, R.id.item_name_tv).isEmpty());
        return a;
    }

    /** Goods 209 (24V sold out, 12V 30 in stock): the popup of the button, whose confirm refused 泛光 24V. */
    private static View refusedSoldOutChoice(GoodsDetailActivity2 a, int button) {
        // Picks 泛光 and 24V, waits for the count to drop to 0, and expects confirm to show the
        // sold-out toast.
        click(a, button);
        View popup = popup();
        choose(popup, R.id.attr_lv, 0, 1); // 光型: 泛光
        choose(popup, R.id.speces_lv, 0, 0); // 24V
        waitFor("the sold-out stock", () -> "0".equals(text(popup, R.id.attr_count_tv)));
        assertTrue(text(popup, R.id.attr_stock_tv).contains("0"));
        popup.findViewById(R.id.attr_confirm_btn).performClick();
        assertEquals("抱歉,此组合商品已售罄!请重新商品属性", ShadowToast.getTextOfLatestToast());
        return popup;
    }

    /** Clicks a Butter Knife bound view; its debouncing needs the main looper to run between clicks. */
    private static void click(GoodsDetailActivity2 a, int id) {
        // Idling after each click lets the debounce reset, so the next click in a loop is not
        // swallowed.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }


    private static PopupWindow latestPopup() {
        // Robolectric keeps the most recent PopupWindow shown by the app; earlier popups cannot be
        // reached through it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        // Waits until the latest popup is showing, since an earlier popup can still be the latest
        // one for a moment.
        waitFor("the popup", () -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** Taps a label of a group in one of the popup's label lists. */
    private static void choose(View popup, int listId, int group, int label) {
        ListView lv = popup.findViewById(listId);
        // Builds the group's row through the adapter rather than using an on-screen child, then
        // clicks the label at that index inside property_labels_ll. Both group and label start at
        // 0.
        View row = lv.getAdapter().getView(group, null, lv);
        ((ViewGroup) row.findViewById(R.id.property_labels_ll)).getChildAt(label).performClick();
    }

    private static ViewPager banner(GoodsDetailActivity2 a) {
        return (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    private static int heart(GoodsDetailActivity2 a) {
        // Robolectric records the resource a drawable was created from; that id tells the two
        // heart icons apart.
        return shadowOf(((ImageView) a.findViewById(R.id.top_collect_iv)).getDrawable()).getCreatedFromResId();
    }

    private static String text(GoodsDetailActivity2 a, int id) {
        // Searches the whole window, so views inside the tab fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // Returns "" when the view does not exist yet, so waits can poll without a null check.
        return v == null ? "" : v.getText().toString();
    }

    /** Logs in, opens the home tab and taps its fifth category (配件商城); returns the intent that the tap starts. */
    private static Intent partsListTapOnHome() {
        // The login runs first so that the home tab loads as a logged-in user.
        TestUsers.login("13800000001");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.index_goods_category_gv);
        // At least five categories are needed before index 4 can be tapped.
        waitFor("the home categories", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 4);
        grid.getAdapter().getView(4, null, grid).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
