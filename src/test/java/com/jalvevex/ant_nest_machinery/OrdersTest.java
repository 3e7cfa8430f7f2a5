/*
 * Robolectric tests of the push-order and receive-order menus, run against a test server. Each
 * test logs a user in, opens a menu activity, switches its ViewPager pages with tab() and polls
 * with waitFor until the list adapter holds the expected rows. It then presses row buttons and
 * reads the result from the latest AlertDialog. Rows are inflated through the list's own adapter,
 * so statuses and button texts come from the same binding code the screen uses. Some tests also
 * reach the server directly over OkHttp as a second client. PartsOrdersTest imports the static
 * helpers at the bottom of this file.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderEvaActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.MyPushOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.PushOrderDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order.MyReceiveOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.offer.OrderSelectPersonOfferActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderReceiveUserOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.OrderReceiveUserOfferBean;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.List;

import stubserver.PaymentHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的发单 and 我的接单: the tabs opened from the mine tab, their row buttons and the order detail. */
public class OrdersTest extends AppTestBase {

    /** 我的发单 from the mine tab: the user's orders by status; cancel (confirmed) and delete reload the tab. */
    @Test
    public void pushOrdersCancelAndDeleteFromTheMineTab() {
        // The login must come first, because the menu loads the orders of whoever is logged in
        // when it is created.
        TestUsers.login("13800000001");
        FragmentActivity menu = openFromMine(R.id.order_fadan, MyPushOrderMenuActivity.class);
        ListView all = tab(menu, 0);
        // Orders load asynchronously, so the test polls; count() reads zero until an adapter is
        // set.
        waitFor("the orders", () -> count(all) == 6);
        // Row 0 is the 已报价 order, whose last visible button, item_btn4_tv, is 取消订单 (see
        // rowButtonsFollowTheStatus).
        assertEquals("[已报价, 已付款, 已关闭, 已取消, 已完成, 已完成]", statuses(all).toString());

        button(all, 0, R.id.item_btn4_tv).performClick();
        // Cancelling asks for confirmation first; without pressing the positive button, nothing is
        // sent and the status stays 已报价.
        confirm();
        // The tab reloads after the cancel, and the order keeps its first place with the new
        // status.
        waitFor("the cancel", () -> statuses(all).get(0).equals("已取消"));
        assertEquals("订单已取消", lastMessage());

        // Row 2 is the 已关闭 order, whose only button, 删除, sits in item_btn4_tv.
        button(all, 2, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the delete", () -> count(all) == 5);
        assertEquals("订单已删除", lastMessage());
        // Trace: the cancel turned row 0 into 已取消, and the delete removed the 已关闭 row at index 2,
        // leaving five rows.
        assertEquals("[已取消, 已付款, 已取消, 已完成, 已完成]", statuses(all).toString());
    }

    /** 我的接单 from the mine tab: cancel a bid (confirmed), finish a won order; the tabs reload. */
    @Test
    public void receiveOrdersCancelBidAndFinishFromTheMineTab() {
        TestUsers.login("13800000001");
        // Tab 0 of this menu holds the user's bids, tab 1 the won orders and tab 2 the finished
        // ones.
        FragmentActivity menu = openFromMine(R.id.order_jiedan, MyReceiveOrderMenuActivity.class);
        ListView bids = tab(menu, 0);
        waitFor("the bids", () -> count(bids) == 2);
        button(bids, 0, R.id.item_btn4_tv).performClick();
        confirm();
        // A cancelled bid leaves the list, so two rows drop to one.
        waitFor("the cancelled bid", () -> count(bids) == 1);
        assertEquals("报价已取消", lastMessage());

        ListView won = tab(menu, 1);
        waitFor("the won orders", () -> count(won) == 1);
        // Unlike the cancel, 完成 runs with no confirmation dialog, so the request goes out on the
        // click alone.
        button(won, 0, R.id.item_btn4_tv).performClick();
        waitFor("the finish", () -> count(won) == 0);
        assertEquals("订单已完成", lastMessage());
        // With no rows left, fragment 1 shows its empty-state layout.
        assertEquals(View.VISIBLE, menu.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.base_noorder_linear).getVisibility());
        ListView done = tab(menu, 2);
        // Three rows here against two in rowButtonsFollowTheStatus, where nothing was finished
        // first: the order finished above has joined this tab.
        waitFor("the finished orders", () -> count(done) == 3);
    }

    /** The buttons a row shows follow its status, in both menus. */
    @Test
    public void rowButtonsFollowTheStatus() {
        TestUsers.login("13800000001");
        // Builds the menu directly instead of going through the mine tab; the rows are the same.
        ListView all = tab(Robolectric.buildActivity(MyPushOrderMenuActivity.class).setup().get(), 0);
        waitFor("the orders", () -> count(all) == 6);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count(all); i++) {
            // Each entry joins a row's status with its visible button texts, for example
            // "已付款[完成]".
            shown.add(statuses(all).get(i) + buttons(all, i));
        }
        // The two 已完成 rows differ only in whether the order has been evaluated: 已评价 versus 去评价.
        assertEquals("[已报价[选择报价人, 取消订单], 已付款[完成], 已关闭[删除], 已取消[删除], 已完成[已评价], 已完成[去评价]]",
                shown.toString());

        FragmentActivity receive = Robolectric.buildActivity(MyReceiveOrderMenuActivity.class).setup().get();
        ListView bids = tab(receive, 0);
        waitFor("the bids", () -> count(bids) == 2);
        assertEquals("[取消订单]", buttons(bids, 0).toString());
        ListView won = tab(receive, 1);
        waitFor("the won orders", () -> count(won) == 1);
        assertEquals("[拒绝, 完成]", buttons(won, 0).toString());
        ListView done = tab(receive, 2);
        waitFor("the finished orders", () -> count(done) == 2);
        assertEquals("[去评价][已评价]", buttons(done, 0).toString() + buttons(done, 1));
    }

    /** 我的接单's rows bound one after another into the same row view: a closed order shows its own button only. */
    @Test
    public void aRecycledReceiveRowShowsOnlyItsOwnButtons() {
        // A bare FragmentActivity is enough as the adapter's context: the rows come from JSON
        // parsed with Gson, with no server and no login.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderReceiveUserOfferLvAdapter orders = new OrderReceiveUserOfferLvAdapter(screen, new Gson().fromJson(
                "{\"datas\":[{\"status\":\"已接单\",\"goods_info\":{}},{\"status\":\"已关闭\",\"goods_info\":{}}]}",
                OrderReceiveUserOfferBean.DataBean.class).getDatas());
        // A null convertView makes getView inflate a new row, and the 已接单 status shows 拒绝 and 完成.
        View row = orders.getView(0, null, null);
        assertEquals("[拒绝, 完成]", buttons(row).toString());
        // Passing the same row back as convertView rebinds it. The 已关闭 order must hide the 拒绝 and
        // 完成 left from the earlier bind and show only 删除.
        orders.getView(1, row, null);
        assertEquals("[删除]", buttons(row).toString());
    }

    /**
     * The tabs of a menu are all alive; a confirmed dialog acts in the visible tab only. Here the hidden 已接单
     * tab last had 拒绝 pressed on its order (declined); the cancel confirmed on the 已报价 tab must not reach it.
     */
    @Test
    public void aConfirmedActionReachesTheVisibleTabOnly() {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyReceiveOrderMenuActivity.class).setup().get();
        ListView bids = tab(menu, 0);
        waitFor("the bids", () -> count(bids) == 2);
        ListView won = tab(menu, 1);
        waitFor("the won orders", () -> count(won) == 1);
        // item_btn3_tv on a won row is 拒绝. The next line dismisses its dialog with the negative
        // button, so nothing is declined, but this hidden tab had the last action pressed.
        button(won, 0, R.id.item_btn3_tv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Object bid = adapter(bids).getItem(0); // a shown tab reloads: wait for the new rows, not the old ones
        tab(menu, 0);
        // The reference check makes the wait pass only on a fresh reload, not on the rows held
        // before the tab was shown.
        waitFor("the bids again", () -> count(bids) == 2 && adapter(bids).getItem(0) != bid);
        button(bids, 0, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the cancelled bid", () -> count(bids) == 1);
        // The won tab reloads when shown, so the test again waits for a new item rather than the
        // one captured here.
        Object order = adapter(won).getItem(0);
        tab(menu, 1);
        // Still 已接单: the confirmation given on the bids tab did not also decline the order in the
        // hidden tab.
        waitFor("the won orders again", () -> count(won) == 1 && adapter(won).getItem(0) != order
                && statuses(won).get(0).equals("已接单"));
        assertEquals("报价已取消", lastMessage());
        // No toast at all appeared along the way; results are reported through dialogs.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Pressing 拒绝 now and confirming declines the order, which leaves the tab.
        button(won, 0, R.id.item_btn3_tv).performClick();
        confirm();
        waitFor("the refusal", () -> count(won) == 0);
        assertEquals("已拒绝接单，订单已关闭，款项将退回发布者", lastMessage());
    }

    /** A refused answer shows the stand-in's message: the other party finished the order meanwhile. */
    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        TestUsers.login("13800000001");
        ListView all = tab(Robolectric.buildActivity(MyPushOrderMenuActivity.class).setup().get(), 0);
        waitFor("the orders", () -> count(all) == 6);
        // Logs in directly as a second user to get that user's token for the request below.
        String token = new JSONObject(call("user/login?mobile=13800000004&password=123456"))
                .getJSONObject("data").getString("token");
        // That client finishes order 115 behind the app's back, so the row the app shows is now
        // stale.
        call("order/orderFinish?lt-id=4&lt-token=" + token + "&id=115");

        // Row 1 is 已付款, whose 完成 button (item_btn4_tv) needs no confirmation; the server refuses,
        // because the order is already finished.
        button(all, 1, R.id.item_btn4_tv).performClick();
        // There is no dialog to confirm here, so an AlertDialog appearing means the answer has
        // arrived.
        waitFor("the failure", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("该订单已完成", lastMessage());
    }

    /** Order detail from the 去评价 button: status, number, time, goods and bids; evaluate, then back gives 145. */
    @Test
    public void orderDetailFromTheFinishedRow() {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyPushOrderMenuActivity.class).setup().get();
        ListView all = tab(menu, 0);
        waitFor("the orders", () -> count(all) == 6);
        // Row 5 is the 已完成 order with 去评价, which opens the detail instead of sending a request.
        button(all, 5, R.id.item_btn4_tv).performClick();
        // Robolectric only records the started activity, so the detail is built below from this
        // recorded intent, which carries evaluate flag 1.
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(1, open.getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0));
        PushOrderDetailActivity detail = Robolectric.buildActivity(PushOrderDetailActivity.class, open).setup().get();
        ListView goods = detail.findViewById(R.id.goods_lv);
        // The order number is filled once the detail has loaded, so the checks below wait on it.
        waitFor("the detail", () -> !text(detail, R.id.order_number_tv).isEmpty());
        assertEquals("已完成", text(detail, R.id.logistics_name_tv));
        assertTrue(text(detail, R.id.order_number_tv).startsWith("YC20240428"));
        assertEquals("2024-04-28 10:00:00", text(detail, R.id.order_time_tv));
        assertEquals(1, ((ListView) detail.findViewById(R.id.offer_lv)).getAdapter().getCount());
        View goodsRow = goods.getAdapter().getView(0, null, goods);
        // The goods row joins its name parts with a full-width bar.
        assertTrue(text(goodsRow, R.id.item_goods_name_tv).contains("｜"));

        // The goods row's comment button starts OrderEvaActivity for order 104.
        goodsRow.findViewById(R.id.order_comment_tv).performClick();
        Intent eva = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderEvaActivity.class.getName(), eva.getComponent().getClassName());
        assertEquals("104", eva.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        Object shown = goods.getAdapter().getItem(0);
        shadowOf(detail).receiveResult(eva, Activity.RESULT_OK, null);
        // The reference check shows that an OK result from the review screen reloads the goods
        // list.
        waitFor("the goods reload", () -> goods.getAdapter().getCount() == 1 && goods.getAdapter().getItem(0) != shown);
        assertEquals(1, ((ListView) detail.findViewById(R.id.offer_lv)).getAdapter().getCount());
        detail.findViewById(R.id.top_back_iv).performClick();
        // Back from the detail sets result code 145; the menu below reloads on it.
        assertEquals(145, shadowOf(detail).getResultCode());

        Object before = adapter(all).getItem(0);
        // Handing 145 back to the menu, as the result of the detail it opened, reloads the tab
        // with new row objects.
        shadowOf(menu).receiveResult(open, 145, null);
        waitFor("the reload", () -> count(all) == 6 && adapter(all).getItem(0) != before);
    }

    /**
     * 已接单 and 已完成 load a thousand orders a page; pulling up adds the next page, once. The user wins 1000 more
     * orders first, through the publisher's and the user's own requests.
     */
    @Test
    public void receiveOrdersPullUpAddsTheNextPage() throws Exception {
        // PaymentHooks acts on the test server directly, outside the app.
        PaymentHooks.setMember(server, "13800000001");
        // These two query suffixes authenticate as the user and as the publisher. token() logs in
        // anew, which is why both are taken once here and then reused.
        String me = "&lt-id=1&lt-token=" + token("13800000001"), them = "&lt-id=4&lt-token=" + token("13800000004");
        for (int i = 0; i < 1000; i++) {
            // The publisher releases 1000 goods, one per request, each of which becomes an order
            // the user can bid on.
            data("goods/release?category_id=9&city_id=1&value1=a&value2=b&value3=1&value4=13800000004&value5=d&value6=e&value7=f" + them);
        }
        JSONArray listings = ((JSONObject) data("order/orderList?status=OFFERED&pageSize=1000" + them)).getJSONArray("datas");
        for (int i = 0; i < 1000; i++) {
            // The user bids on each of the publisher's 1000 offered orders.
            data("goods/offer?price=100&goods_id=" + listings.getJSONObject(i).getString("id") + me);
        }
        JSONArray bids = ((JSONObject) data("order/userOfferList?pageSize=1000" + me)).getJSONArray("datas");
        for (int i = 0; i < 1000; i++) {
            // The publisher accepts each bid, then the payment hook completes payment for its
            // order; the assertion requires the hook to succeed every time.
            data("goods/selectOffer?id=" + bids.getJSONObject(i).getString("id") + them);
            assertTrue(PaymentHooks.completePayment(server, bids.getJSONObject(i).getString("order_id")));
        }
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyReceiveOrderMenuActivity.class).setup().get();
        // Index 1 is the won tab and index 2 the finished tab; the same pull-up check runs on
        // each.
        for (int index = 1; index <= 2; index++) {
            ListView list = tab(menu, index);
            // Although more than 1000 orders exist, the first page stops at 1000.
            waitFor("the first page", () -> count(list) == 1000);
            // The pull on the tab's PullToRefreshListView asks for the next page.
            pull((PullToRefreshListView) menu.getSupportFragmentManager().getFragments().get(index).getView()
                    .findViewById(R.id.base_lv), false);
            // The exact count checked next also shows that the page was added only once.
            waitFor("the next page", () -> count(list) > 1000);
            assertEquals(1000 + index, count(list)); // and the user's own 1 won, 2 finished
            for (int i = 0; index == 1 && i < 1000; i++) { // the publisher finishes the new ones
                data("order/orderFinish?id=" + bids.getJSONObject(i).getString("order_id") + them);
            }
        }
    }

    // ---- helpers

    /** Shows the menu's tab and gives its list. */
    static ListView tab(FragmentActivity menu, int index) {
        // Switching without smooth scrolling makes the page current at once, so its list can load.
        ViewPager pager = menu.findViewById(R.id.pager);
        pager.setCurrentItem(index, false);
        // The page's getView() must be non-null here, so this pager's getItem has to hand back the
        // attached fragment.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return ((PullToRefreshListView) page.getView().findViewById(R.id.base_lv)).getRefreshableView();
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when it has header or footer views.
     * Unwrapping keeps counts and items to the data rows alone.
     */
    static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(ListView list) {
        // A list without an adapter yet counts as empty, so waitFor can poll before the first
        // load.
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }

    private static View row(ListView list, int position) {
        // With no convertView, every call inflates and binds a fresh row. A click on it runs the
        // same listeners the shown row would.
        return adapter(list).getView(position, null, list);
    }

    /** A button the row shows (the user can press only those). */
    static View button(ListView list, int position, int id) {
        View button = row(list, position).findViewById(id);
        // Pressing a hidden button would test a path no user can take, so the test fails instead.
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    static List<String> statuses(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Each row is inflated again just to read its status text.
            out.add(((TextView) row(list, i).findViewById(R.id.order_status_tv)).getText().toString());
        }
        return out;
    }

    /** The texts of the visible buttons of a row. */
    static List<String> buttons(ListView list, int position) {
        return buttons(row(list, position));
    }

    static List<String> buttons(View row) {
        List<String> out = new ArrayList<>();
        // The ids are read in order from item_btn1_tv to item_btn4_tv, which sets the order of the
        // returned texts.
        for (int id : new int[]{R.id.item_btn1_tv, R.id.item_btn2_tv, R.id.item_btn3_tv, R.id.item_btn4_tv}) {
            TextView b = row.findViewById(id);
            // Both INVISIBLE and GONE buttons are left out.
            if (b.getVisibility() == View.VISIBLE) {
                out.add(b.getText().toString());
            }
        }
        return out;
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * A request to the stand-in as another client (another user's phone). Each closes its connection: an answer on a
     * kept one waits some 40 ms for the delayed acknowledgement of its headers.
     */
    static String call(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("Connection", "close").build();
        try (Response r = CLIENT.newCall(request).execute()) {
            // The body is read in full before try-with-resources closes the response.
            return r.body().string();
        }
    }

    /** The data of an answer, which must be a success. */
    static Object data(String path) throws Exception {
        JSONObject answer = new JSONObject(call(path));
        // The whole answer is the assertion message, so a refusal shows the server's text; "000"
        // is the success code.
        assertEquals(answer.toString(), "000", answer.getString("code"));
        return answer.get("data");
    }

    /** A new login of this user as another client; the token it gives (the user's earlier one no longer works). */
    static String token(String mobile) throws Exception {
        // Logging in again replaces the token the app holds for this user.
        return ((JSONObject) data("user/login?mobile=" + mobile + "&password=123456")).getString("token");
    }

    static void confirm() {
        // Takes the dialog the last click opened; the positive button is the confirmation.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String lastMessage() {
        // Results are reported in dialogs, so this reads the message of the latest AlertDialog.
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }
}
