/*
 * Exercises bidder selection, payment, a user's review list, and the empty screens of the order
 * flow. openBidders fills the shared fields, and the bidder tests call it first. The payment test
 * then uses menu and openSelect to pass results back up the chain. Reflection swaps an entry in
 * PayImplFactory's static map and reaches the pull-to-refresh listeners, so payments and refreshes
 * run without a gesture. The list helpers come from OrdersTest.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.bill_center.BillDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.MyPushOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_receive_order.MyReceiveOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.offer.OrderSelectPersonOfferActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.review.MyReceiveReviewListActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderReviewsShopRvAdapter;
import com.jalvevex.ant_nest_machinery.adpter.OrderSelectPersonOfferLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.OrderUserReviewListBean;
import com.jalvevex.ant_nest_machinery.bizz.paymanage.PayImplFactory;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.selfview.photepicker.PhotoPagerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.PaymentHooks;

import static com.jalvevex.ant_nest_machinery.OrdersTest.button;
import static com.jalvevex.ant_nest_machinery.OrdersTest.count;
import static com.jalvevex.ant_nest_machinery.OrdersTest.data;
import static com.jalvevex.ant_nest_machinery.OrdersTest.statuses;
import static com.jalvevex.ant_nest_machinery.OrdersTest.tab;
import static com.jalvevex.ant_nest_machinery.OrdersTest.text;
import static com.jalvevex.ant_nest_machinery.OrdersTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a bidder, paying the order, a user's reviews, and the empty states. */
public class OffersTest extends AppTestBase {

    /**
     * These four fields are null until openBidders sets them.
     */
    private FragmentActivity menu;
    private Intent openSelect;
    private OrderSelectPersonOfferActivity select;
    private ListView bidders;

    /** 选择报价人 on the user's listing that takes bids, in the 全部 tab of 我的发单. */
    private void openBidders() {
        TestUsers.login("13800000001");
        menu = Robolectric.buildActivity(MyPushOrderMenuActivity.class).setup().get();
        ListView all = tab(menu, 0);
        // The 全部 tab of the first user's sent orders lists six orders.
        waitFor("the orders", () -> count(all) == 6);
        // The third button on the first row opens bidder selection for order 114, which takes
        // bids.
        button(all, 0, R.id.item_btn3_tv).performClick();
        openSelect = shadowOf(menu).getNextStartedActivity();
        assertEquals("114", openSelect.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        select = Robolectric.buildActivity(OrderSelectPersonOfferActivity.class, openSelect).setup().get();
        bidders = select.findViewById(R.id.index_favorite_product_lv);
        // Order 114 has two bidders.
        waitFor("the bidders", () -> bidders.getAdapter().getCount() == 2);
    }

    /**
     * Choosing a bidder opens the payment. The billing stand-in answers unpaid: the order stays unpaid. A payment made
     * in the test pays it.
     */
    @Test
    public void payingAnOrderStaysUnpaidUnlessTheTestPays() throws Exception {
        openBidders();
        View first = bidders.getAdapter().getView(0, null, bidders);
        assertEquals("王老板", text(first, R.id.item_goods_name_tv));
        assertEquals("2500元/台班", text(first, R.id.item_goods_price_tv));
        // Tapping a bidder's picture opens that bidder's reviews, using the bidder's user id.
        first.findViewById(R.id.item_goods_pic_iv).performClick();
        Intent reviews = shadowOf(select).getNextStartedActivity();
        assertEquals(MyReceiveReviewListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("3", reviews.getStringExtra(Constant.CONFIG_INTENT_ID));

        // Choosing the second bidder starts the payment with the order id, the amount and a pay
        // code that begins with P.
        bidders.getAdapter().getView(1, null, bidders).findViewById(R.id.item_select_goods).performClick();
        waitFor("the payment screen", () -> shadowOf(select).peekNextStartedActivity() != null);
        Intent pay = shadowOf(select).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("114", pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertEquals("2450.00", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_MONEY));
        assertTrue(pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE).startsWith("P"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        assertEquals("￥2450.00", text(payment, R.id.pay_money_tv));
        // The first submit goes through the registered WeChat implementation. It ends with 支付未完成,
        // leaves the status at 未支付 and keeps the screen open.
        payment.findViewById(R.id.pay_submit_tv).performClick();
        waitFor("the pay service", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", text(payment, R.id.pay_status_tv));
        assertFalse(payment.isFinishing());
        ListView payed = tab(menu, 1);
        // Waits for the second tab of the sent orders to list one order.
        waitFor("the paid orders", () -> count(payed) == 1);

        // payImpls is a private static map from pay type to implementation. get(null) reads it
        // because the field is static.
        Field field = PayImplFactory.class.getDeclaredField("payImpls");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<Integer, PayImplFactory.PayImpl> impls = (Map<Integer, PayImplFactory.PayImpl>) field.get(null);
        // The original entry is kept so the finally block can put it back.
        PayImplFactory.PayImpl unpaid = impls.get(PayImplFactory.PAY_WX);
        // The replacement marks the payment complete on the server with this order's pay code,
        // then reports success. The assertTrue fails the test if the server refuses.
        impls.put(PayImplFactory.PAY_WX, (activity, ali, wx, callBack) -> {
            assertTrue(PaymentHooks.completePayment(server, pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE)));
            callBack.onPaySuccess();
        });
        // The map is static and shared by every test in the JVM, so it is restored in finally even
        // if the wait fails.
        try {
            payment.findViewById(R.id.pay_submit_tv).performClick();
            waitFor("the payment", payment::isFinishing);
        } finally {
            impls.put(PayImplFactory.PAY_WX, unpaid);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // Passes the payment result back by hand. The selection screen finishes, and the sent
        // orders, once given the result, show order 114 as paid.
        shadowOf(select).receiveResult(pay, Activity.RESULT_OK, null);
        assertTrue(select.isFinishing());
        shadowOf(menu).receiveResult(openSelect, Activity.RESULT_OK, null);
        ListView all = tab(menu, 0);
        waitFor("the paid order", () -> statuses(all).get(0).equals("已付款"));
    }

    /** Pulling down reloads the bidders: once both withdrew their bids, none is left to choose. */
    @Test
    @SuppressWarnings("unchecked")
    public void withdrawnBiddersLeaveTheList() throws Exception {
        openBidders();
        // Each bidder withdraws its own offer, 511 and 512, using its own id and token.
        data("order/cancelOffer?id=511&lt-id=3&lt-token=" + token("13800000003"));
        data("order/cancelOffer?id=512&lt-id=4&lt-token=" + token("13800000004"));
        PullToRefreshScrollView ptr = select.findViewById(R.id.index_pull_refresh_scrollview);
        // Calls the private pull-down listener directly to reload without a gesture.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(ptr)).onPullDownToRefresh(ptr);
        // The reload finds no bidders: a toast and an empty adapter.
        waitFor("no bidders", () -> "暂时没有报价人".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, bidders.getAdapter().getCount());
    }

    /** A user's reviews (as a bidder's picture opens them): ten a page, more on pulling up, a picture opens big. */
    @Test
    public void aUsersReviewsArePagedAndPicturesOpen() throws ReflectiveOperationException {
        TestUsers.login("13800000003");
        // Logged in as user 3, the test opens the reviews of user 1.
        Intent open = new Intent().putExtra(Constant.CONFIG_INTENT_ID, "1");
        MyReceiveReviewListActivity reviews = Robolectric.buildActivity(MyReceiveReviewListActivity.class, open).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        waitFor("the reviews", () -> adapter.getItemCount() == 10);
        // A holder is created and bound by hand so the first row can be inspected without laying
        // out the RecyclerView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("王老板", text(holder.itemView, R.id.item_name_tv));
        assertEquals("张师傅技术过硬，活干得漂亮。", text(holder.itemView, R.id.item_content_tv));
        // A five-star rating, compared within 0.01 because the value is a float.
        assertEquals(5f, ((RatingBar) holder.itemView.findViewById(R.id.item_ratingbar_p)).getRating(), 0.01);
        ViewGroup pictures = holder.itemView.findViewById(R.id.item_container_linear);
        assertEquals(2, pictures.getChildCount());

        // The listeners are read from SmartRefreshLayout's fields by name and called directly.
        // Load-more brings twelve items, and refresh goes back to the first page of ten instead of
        // adding to the list.
        SmartRefreshLayout refresh = reviews.findViewById(R.id.refreshLayout);
        ((OnLoadmoreListener) listener(refresh, "loadmoreListener")).onLoadmore(refresh);
        waitFor("the second page", () -> adapter.getItemCount() == 12);
        ((OnRefreshListener) listener(refresh, "refreshListener")).onRefresh(refresh);
        waitFor("the first page again", () -> adapter.getItemCount() == 10);

        // Tapping the second picture opens the pager at 2/2. Then assertNull checks that the tap
        // started nothing else, such as the row's bill detail.
        pictures.getChildAt(1).findViewById(R.id.phote_Iv).performClick();
        Intent big = shadowOf(reviews).getNextStartedActivity();
        PhotoPagerActivity photos = Robolectric.buildActivity(PhotoPagerActivity.class, big).setup().get();
        assertEquals("2/2", text(photos, R.id.photo_index_tv));
        assertNull(shadowOf(reviews).getNextStartedActivity());

        // The first row shows its picture container and the second hides it. A tap on either row
        // opens a bill detail with that row's own value.
        for (int row = 0; row < 2; row++) {
            adapter.bindViewHolder(holder, row);
            assertEquals(row == 0 ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.item_container_rl).getVisibility());
            holder.itemView.performClick();
            Intent bill = shadowOf(reviews).getNextStartedActivity();
            BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, bill).setup().get();
            assertEquals(row == 0 ? "13800000003" : "13800000004", text(detail, R.id.bill_detail_tv));
        }
        OrderReviewsShopRvAdapter rows = (OrderReviewsShopRvAdapter) list.getAdapter(); // an insert goes where it is announced
        // After the refresh the list holds ten items, so index 9 is the last one. The check is
        // that insert puts the item exactly at the given position.
        OrderUserReviewListBean.DataBean.DatasBean last = rows.getCurBean(9);
        rows.insert(last, 0);
        assertSame(last, rows.getCurBean(0));
    }

    /** A bidder taken off the list takes its selection with it. */
    @Test
    public void aRemovedBidderTakesItsSelectionWithIt() {
        openBidders();
        OrderSelectPersonOfferLvAdapter rows = (OrderSelectPersonOfferLvAdapter) bidders.getAdapter();
        // Selects both bidders, then removes the first one. The selection keeps one entry, as
        // asserted.
        rows.selectAll();
        rows.removeItem(0);
        assertEquals("[1]", rows.getSelectList().toString());
    }


    /** A user without bids, bidders or reviews sees the empty states. */
    @Test
    public void emptyStates() {
        // The second user has no bids, no bidders and no reviews.
        TestUsers.login("13800000002");
        FragmentActivity receive = Robolectric.buildActivity(MyReceiveOrderMenuActivity.class).setup().get();
        tab(receive, 0);
        waitFor("no bids", () -> "当前无数据~~".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the first fragment's empty-order view is visible.
        assertEquals(View.VISIBLE, receive.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.base_noorder_linear).getVisibility());

        Intent bidders = new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_ID, "112");
        // Order 112 has no bidders, so the screen only shows the no-bidder toast.
        Robolectric.buildActivity(OrderSelectPersonOfferActivity.class, bidders).setup();
        waitFor("no bidders", () -> "暂时没有报价人".equals(ShadowToast.getTextOfLatestToast()));

        Intent reviews = new Intent().putExtra(Constant.CONFIG_INTENT_ID, "2");
        // User 2 has no reviews, so the list reports 暂无用户评价数据.
        Robolectric.buildActivity(MyReceiveReviewListActivity.class, reviews).setup();
        waitFor("no reviews", () -> "暂无用户评价数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
