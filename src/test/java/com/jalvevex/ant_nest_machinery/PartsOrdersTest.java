/*
 * Robolectric tests of the parts-shop order flow, run against a test server. The flow starts at
 * the goods detail's buy-now popup and runs through the confirmation screen with its vouchers and
 * addresses, the five-tab order menu and its row buttons, the detail, and the review, refund and
 * after-sale screens. The app's started activities are only recorded, so each test builds the next
 * screen from the recorded intent. Where a result is needed, it sets the calling activity and
 * feeds the result back with receiveResult. The list helpers and the direct HTTP call come from
 * OrdersTest. confirmation builds on buyNow, and chooseVoucher needs a confirmation screen to act
 * on.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.address.MyAddressActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.bill_center.BillDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderAfterSaleActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderEvaActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.OrderRefundApplyActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyVoucherActivity;
import com.jalvevex.ant_nest_machinery.activity.my_order.my_push_order.PushOrderDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.order.OrderImmediateActivity;
import com.jalvevex.ant_nest_machinery.adpter.OrderLvAdapter;
import com.jalvevex.ant_nest_machinery.adpter.OrderShopsLvAdapter;
import com.jalvevex.ant_nest_machinery.bean.OrderAllSingleBean;
import com.jalvevex.ant_nest_machinery.bean.ShopBean;
import com.jalvevex.ant_nest_machinery.bean.ShopCartBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.jalvevex.ant_nest_machinery.OrdersTest.adapter;
import static com.jalvevex.ant_nest_machinery.OrdersTest.button;
import static com.jalvevex.ant_nest_machinery.OrdersTest.buttons;
import static com.jalvevex.ant_nest_machinery.OrdersTest.call;
import static com.jalvevex.ant_nest_machinery.OrdersTest.confirm;
import static com.jalvevex.ant_nest_machinery.OrdersTest.count;
import static com.jalvevex.ant_nest_machinery.OrdersTest.lastMessage;
import static com.jalvevex.ant_nest_machinery.OrdersTest.statuses;
import static com.jalvevex.ant_nest_machinery.OrdersTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的订单 (the parts-shop orders): buy now, the five tabs and their buttons, the detail, review, refund and after-sale. */
public class PartsOrdersTest extends AppTestBase {

    /**
     * 立即购买 on a goods detail: the confirmation shows the choice and its total; without an address it is refused; the
     * default address shows once there is one, another comes from MyAddressActivity; submitting creates an unpaid order
     * and opens its payment.
     */
    @Test
    public void buyNowCreatesAnUnpaidOrder() throws Exception {
        // At this point the confirmation shows no address, which is what makes the first submit
        // below fail.
        TestUsers.login("13800000002");
        // Two pieces: buyNow starts at one and presses the add button once.
        Intent buy = buyNow(2);
        OrderImmediateActivity order = Robolectric.buildActivity(OrderImmediateActivity.class, buy).setup().get();
        ListView shops = order.findViewById(R.id.order_shops_lv);
        ListView rows = shops.getAdapter().getView(0, null, shops).findViewById(R.id.item_goods_lv);
        View row = rows.getAdapter().getView(0, null, rows);
        // The name, attribute, spec and count of the only goods row are joined with spaces.
        assertEquals("柴油滤清器 单支 标准 x2", text(row, R.id.item_goods_name_tv) + " " + text(row, R.id.item_goods_attr_tv)
                + " " + text(row, R.id.item_goods_number_tv));
        // Two pieces at 48.00 each give 96.00.
        assertEquals("合计：￥96.00", text(order, R.id.order_total_tv));
        order.findViewById(R.id.order_submit_tv).performClick();
        // Without an address, the submit is refused with a toast and no order is made.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // The stored user supplies the id and token, so the direct calls below act as the same
        // account.
        User me = SharePreferenceUtils.getInstance(order).getUser();
        for (String street : new String[]{"建设路1号", "农业路2号"}) { // added on another phone
            // The check below expects the first address added to be the default.
            call("address/add?lt-id=" + me.getmId() + "&lt-token=" + me.getmToken() + "&name=李经理&mobile=13800000002"
                    + "&city_id=1&address=" + street);
        }
        // A new confirmation, because addresses load when the screen is created and the earlier
        // one saw none.
        order = Robolectric.buildActivity(OrderImmediateActivity.class, buy).setup().get();
        TextView address = order.findViewById(R.id.order_address_tv);
        waitFor("the default address", () -> address.getText().toString().endsWith("建设路1号"));
        address.performClick();
        // The address tap starts MyAddressActivity for a result.
        Intent choose = shadowOf(order).getNextStartedActivityForResult().intent;
        ActivityController<MyAddressActivity> started = Robolectric.buildActivity(MyAddressActivity.class, choose);
        MyAddressActivity addresses = started.get();
        // The calling activity is set before setup, so it is in place while the screen is created.
        shadowOf(addresses).setCallingActivity(order.getComponentName());
        started.setup();
        ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.base_lv)).getRefreshableView();
        waitFor("the addresses", () -> count(list) == 2);
        // Taps the second address instead of the default.
        adapter(list).getView(1, null, list).performClick();
        // Passes the address screen's result code and data to the confirmation, as the system
        // would.
        shadowOf(order).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The name and mobile go on the first line, and the province, city and street on the
        // second.
        assertEquals("李经理 13800000002\n河南省郑州市农业路2号", address.getText().toString());

        // The remark is typed into a freshly inflated shop row. The adapter keeps remarks per shop
        // (see aRecycledShopRowShowsAndTakesItsOwnRemark), so the submit still sees it.
        ListView shown = order.findViewById(R.id.order_shops_lv);
        ((EditText) shown.getAdapter().getView(0, null, shown).findViewById(R.id.item_remark_et)).setText("上午送到");
        order.findViewById(R.id.order_submit_tv).performClick();
        // The confirmation finishes only after the order is created.
        waitFor("the order", order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("96.00", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_MONEY));
        // The pay code ends with the new order's id.
        assertTrue(pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE).endsWith(pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID)));

        String detail = detail(pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertTrue(detail, detail.startsWith("订单状态：待付款\n"));
        // Checks the chosen second address and the remark that reached the server.
        assertTrue(detail, detail.endsWith("\n合计：￥96.00\n收货人：李经理 13800000002\n收货地址：河南省郑州市农业路2号\n备注：上午送到"));
    }

    /**
     * 优惠券 on the confirmation: the tapped voucher shows in the row and comes off the total; the stand-in refuses it
     * below its threshold, else takes it off the order, which PaymentActivity then asks for, and uses it up.
     */
    @Test
    public void aChosenVoucherComesOffTheOrder() {
        TestUsers.login("13800000001");
        // One piece at 48.00 is below the voucher's threshold.
        OrderImmediateActivity small = confirmation(1);
        chooseVoucher(small, 0);
        // 48.00 minus the 20.00 voucher gives 28.00: the screen deducts it before the server
        // checks the threshold.
        assertEquals("合计：￥28.00", text(small, R.id.order_total_tv));
        small.findViewById(R.id.order_submit_tv).performClick();
        // The server, not the screen, enforces the threshold, so the test waits for its toast.
        waitFor("the refusal", () -> "订单满200.00元才能使用配件满减券".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmation stays open after the refusal.
        assertFalse(small.isFinishing());

        OrderImmediateActivity order = confirmation(5);
        // Five pieces at 48.00 each give 240.00, before the voucher.
        assertEquals("合计：￥240.00", text(order, R.id.order_total_tv));
        chooseVoucher(order, 0);
        ListView shops = order.findViewById(R.id.order_shops_lv);
        assertEquals("配件满减券 -￥20.00", text(shops.getAdapter().getView(0, null, shops), R.id.item_select_tv));
        // 240.00 minus 20.00 gives 220.00.
        assertEquals("合计：￥220.00", text(order, R.id.order_total_tv));
        order.findViewById(R.id.order_submit_tv).performClick();
        waitFor("the order", order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // PaymentActivity is asked for the discounted amount, not the 240.00.
        assertEquals("220.00", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_MONEY));
        String detail = detail(pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertTrue(detail, detail.contains("\n合计：￥220.00\n"));

        // Voucher 0 was used up by the order, so only one voucher remains in the list.
        MyVoucherActivity left = openFromMine(R.id.mylayout_coupon, MyVoucherActivity.class);
        ListView vouchers = ((PullToRefreshListView) left.findViewById(R.id.base_lv)).getRefreshableView();
        waitFor("the vouchers", () -> count(vouchers) == 1);
        assertEquals("新人专享券", text(adapter(vouchers).getView(0, null, vouchers), R.id.item_title_tv));
    }

    /**
     * A second shop added to the confirmation (as a cart of several shops would): the first shop keeps its remark, and
     * its row view, recycled for the second shop, shows that shop's empty remark and no voucher; typing there writes
     * the second shop's remark only.
     */
    @Test
    public void aRecycledShopRowShowsAndTakesItsOwnRemark() {
        TestUsers.login("13800000001");
        OrderImmediateActivity order = confirmation(1);
        // The voucher is chosen first, so the row has a voucher on show before it is reused.
        chooseVoucher(order, 0);
        OrderShopsLvAdapter shops = (OrderShopsLvAdapter) ((ListView) order.findViewById(R.id.order_shops_lv)).getAdapter();
        View row = shops.getView(0, null, null);
        ((EditText) row.findViewById(R.id.item_remark_et)).setText("上午送到");
        // Adds a second shop with no goods, as a cart of several shops would.
        shops.addAll(List.of(new ShopBean.DataEntity.DatasEntity("二店")), List.of(List.<ShopCartBean.DataEntity.DatasEntity>of()));
        // Rebinds the first shop's row view for position 1.
        shops.getView(1, row, null);
        assertEquals("请选择", text(row, R.id.item_select_tv));
        // The row takes the second shop's empty remark, not the text typed for the first shop.
        assertEquals("", text(row, R.id.item_remark_et));
        ((EditText) row.findViewById(R.id.item_remark_et)).setText("下午送到");
        // The adapter keeps one remark per shop, in shop order.
        assertEquals("[上午送到, 下午送到]", shops.getRemarkList().toString());
    }

    /** The goods detail's 立即购买 on 柴油滤清器 (规格 标准, spec 单支), with this count. */
    private static Intent buyNow(int count) {
        // The latest popup is remembered, so the wait below can tell when a new one appears.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GoodsDetailActivity2 goods = Robolectric.buildActivity(GoodsDetailActivity2.class,
                new Intent().putExtra(Constant.CONFIG_INTENT_ID, "203")).setup().get();
        // The goods name is filled once the detail for goods 203 has loaded.
        waitFor("the goods", () -> !text(goods, R.id.item_name_tv).isEmpty());
        goods.findViewById(R.id.goto_buy_now_tv).performClick();
        waitFor("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int list : new int[]{R.id.attr_lv, R.id.speces_lv}) {
            ListView lv = popup.findViewById(list);
            ((ViewGroup) lv.getAdapter().getView(0, null, lv).findViewById(R.id.property_labels_ll)).getChildAt(0).performClick();
        }
        // The count shows 1 once the stock for the chosen attribute and spec is known.
        waitFor("the stock", () -> "1".equals(text(popup, R.id.attr_count_tv)));
        // The count starts at 1, so count minus one presses of the add button reach the wanted
        // amount.
        for (int i = 1; i < count; i++) {
            popup.findViewById(R.id.attr_add_tv).performClick();
        }
        popup.findViewById(R.id.attr_confirm_btn).performClick();
        // The recorded intent for the confirmation is returned, not launched.
        return shadowOf(goods).getNextStartedActivity();
    }

    /** The confirmation for {@link #buyNow}, once it shows the user's default address that 提交订单 needs. */
    private static OrderImmediateActivity confirmation(int count) {
        OrderImmediateActivity order = Robolectric.buildActivity(OrderImmediateActivity.class, buyNow(count)).setup().get();
        // Waits until the address text has changed from the prompt.
        waitFor("the default address", () -> !"请选择收货地址".equals(text(order, R.id.order_address_tv)));
        return order;
    }

    /** Taps the confirmation's 优惠券 row and, in 我的优惠券 started for a result, the voucher at this row. */
    private static void chooseVoucher(OrderImmediateActivity order, int row) {
        ListView shops = order.findViewById(R.id.order_shops_lv);
        // The voucher row of shop 0 starts the voucher list for a result.
        shops.getAdapter().getView(0, null, shops).findViewById(R.id.item_use_coupon_rl).performClick();
        Intent choose = shadowOf(order).getNextStartedActivityForResult().intent;
        ActivityController<MyVoucherActivity> started = Robolectric.buildActivity(MyVoucherActivity.class, choose);
        // The calling activity is set before setup, as in the address choice.
        shadowOf(started.get()).setCallingActivity(order.getComponentName());
        MyVoucherActivity vouchers = started.setup().get();
        ListView list = ((PullToRefreshListView) vouchers.findViewById(R.id.base_lv)).getRefreshableView();
        // Waits until the list has more rows than the index, so the tap below hits a real voucher.
        waitFor("the vouchers", () -> count(list) > row);
        adapter(list).getView(row, null, list).performClick();
        // The voucher screen's result goes back to the confirmation, which then deducts the
        // voucher.
        shadowOf(order).receiveResult(choose, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
    }

    /** 待付款 from the mine tab opens on its tab; cancel (confirmed), confirm receipt and delete reload the tabs and return 145. */
    @Test
    public void tabsCancelConfirmAndDeleteFromTheMineTab() {
        TestUsers.login("13800000001");
        // order_dingwei opens the menu on tab 1.
        FragmentActivity menu = openFromMine(R.id.order_dingwei, MyOrderMenuActivity.class);
        ListView unpaid = tab(menu, 1);
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.pager)).getCurrentItem());
        waitFor("the unpaid orders", () -> count(unpaid) == 1);
        // 待付款 shows [去支付, 取消订单]; item_btn4_tv is 取消订单.
        button(unpaid, 0, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the cancel", () -> count(unpaid) == 0);
        assertEquals("订单已取消", lastMessage());
        // Once an order has changed, the menu's own result becomes 145.
        assertEquals(145, shadowOf(menu).getResultCode());

        ListView shipping = tab(menu, 2);
        waitFor("the orders on their way", () -> count(shipping) == 1);
        // 确认收货 needs no confirmation dialog.
        button(shipping, 0, R.id.item_btn4_tv).performClick();
        waitFor("the receipt", () -> count(shipping) == 0);
        assertEquals("已确认收货", lastMessage());
        ListView toReview = tab(menu, 4);
        // The order just received adds to the tab of orders to review.
        waitFor("the orders to review", () -> count(toReview) == 2);

        ListView all = tab(menu, 0);
        // The wait also checks the first status, because the all tab may still show rows loaded
        // before the cancel.
        waitFor("all orders", () -> count(all) == 6 && statuses(all).get(0).equals("已取消"));
        // The cancelled order now offers 删除 in item_btn4_tv.
        button(all, 0, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the delete", () -> count(all) == 5);
        assertEquals("订单已删除", lastMessage());
        // The cancelled first row is gone, and the received order now shows as 已完成.
        assertEquals("[待发货, 已完成, 已完成, 已完成, 已取消]", statuses(all).toString());
    }

    /** Each status shows its buttons; 去支付 opens the payment with the order's pay code, id and amount. */
    @Test
    public void rowButtonsFollowTheStatus() {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyOrderMenuActivity.class).setup().get();
        ListView all = tab(menu, 0);
        waitFor("all orders", () -> count(all) == 6);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < count(all); i++) {
            shown.add(statuses(all).get(i) + buttons(all, i));
        }
        assertEquals("[待付款[去支付, 取消订单], 待发货[申请退款, 提醒发货], 待收货[查看物流, 确认收货], 已完成[申请售后, 去评价], "
                + "已完成[申请售后, 删除, 已评价], 已取消[删除]]", shown.toString());

        // item_btn3_tv on the 待付款 row is 去支付.
        button(all, 0, R.id.item_btn3_tv).performClick();
        Intent pay = shadowOf(menu).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The order id, pay code and amount come from the row's order.
        assertEquals("951", pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertEquals("P20240606951", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
        assertEquals("170.00", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_MONEY));
    }

    /** 待付款's 去支付: WeChat and Alipay both get the order's pay parameters; billing answers unpaid and the order stays 待付款. */
    @Test
    public void unpaidStaysUnpaid() {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyOrderMenuActivity.class,
                new Intent().putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 1)).setup().get();
        ListView unpaid = tab(menu, 1);
        waitFor("the unpaid order", () -> count(unpaid) == 1);
        button(unpaid, 0, R.id.item_btn3_tv).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, open).setup().get();
        // The submit pays with the default payment method first.
        pay.findViewById(R.id.pay_submit_tv).performClick();
        waitFor("the WeChat answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The toasts are cleared, so the second wait cannot match the first answer.
        ShadowToast.reset();
        // Switches to the other payment method before submitting again.
        pay.findViewById(R.id.pay_ali_rl).performClick();
        pay.findViewById(R.id.pay_submit_tv).performClick();
        waitFor("the Alipay answer", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未支付", text(pay, R.id.pay_status_tv));
        assertFalse(pay.isFinishing());

        // A cancelled result leaves the order unchanged in the list.
        shadowOf(menu).receiveResult(open, Activity.RESULT_CANCELED, null);
        tab(menu, 0);
        ListView all = tab(menu, 0);
        waitFor("all orders", () -> count(all) == 6);
        // The order is still 待付款 after both attempts.
        assertEquals("待付款", statuses(all).get(0));
    }

    /** A goods row of a finished order opens its detail; 去评价 there reviews the goods, the row shows 已评价 and back returns 145. */
    @Test
    public void orderDetailFromAGoodsRow() throws Exception {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyOrderMenuActivity.class,
                new Intent().putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 4)).setup().get();
        ListView toReview = tab(menu, 4);
        waitFor("the order to review", () -> count(toReview) == 1);
        // Each order row holds its own list of goods rows.
        ListView goods = adapter(toReview).getView(0, null, toReview).findViewById(R.id.item_order_forbidlv);
        // Clicking a goods row opens the order detail with evaluate flag 1.
        goods.getAdapter().getView(0, null, goods).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(1, open.getIntExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        LinearLayout rows = detail.findViewById(R.id.goods_ll);
        // The detail adds goods rows as children of a LinearLayout, so the test waits on the child
        // count.
        waitFor("the detail", () -> rows.getChildCount() == 1);
        assertEquals("订单详情", text(detail, R.id.top_title_tv));
        assertEquals("订单状态：已完成\n订单编号：YC2024052500954\n创建时间：2024-05-25 10:00:00\n合计：￥120.00\n"
                + "收货人：张师傅 13800000001\n收货地址：河南省郑州市金水区花园路100号\n备注：", text(detail, R.id.order_info_tv));
        assertEquals("空气滤芯总成", text(rows.getChildAt(0), R.id.item_goods_name_tv));

        rows.getChildAt(0).findViewById(R.id.order_comment_tv).performClick();
        Intent eva = shadowOf(detail).getNextStartedActivity();
        OrderEvaActivity review = Robolectric.buildActivity(OrderEvaActivity.class, eva).setup().get();
        ((EditText) review.findViewById(R.id.eva_content_et)).setText("滤芯装上很合适");
        review.findViewById(R.id.eva_submit_btn).performClick();
        waitFor("the review", review::isFinishing);
        // The review screen's own result code is passed back, and it is what makes the detail
        // reload.
        shadowOf(detail).receiveResult(eva, shadowOf(review).getResultCode(), null);
        waitFor("the reload", () -> "已评价".equals(text(rows.getChildAt(0), R.id.order_comment_tv)));
        detail.findViewById(R.id.top_back_iv).performClick();
        assertEquals(145, shadowOf(detail).getResultCode());
        // The review is stored against goods 204, read over the direct client.
        assertTrue(call("orderReview/list?goods_id=204").contains("滤芯装上很合适"));
    }

    /** 去评价 on a pushed order's detail: an empty text is refused; text and a picture review the other party, whose list shows it. */
    @Test
    public void reviewFromThePushedOrderDetail() throws Exception {
        TestUsers.login("13800000001");
        // The detail is opened with a hand-built intent: order code, evaluate flag and order type
        // "0".
        Intent open = new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "104")
                .putExtra(Constant.CONFIG_INTENT_EVALUATE_FLAG, 1).putExtra(Constant.CONFIG_INTENT_ORDER_TYPE, "0");
        PushOrderDetailActivity detail = Robolectric.buildActivity(PushOrderDetailActivity.class, open).setup().get();
        ListView goods = detail.findViewById(R.id.goods_lv);
        waitFor("the detail", () -> !text(detail, R.id.order_number_tv).isEmpty());
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.order_comment_tv).performClick();
        Intent eva = shadowOf(detail).getNextStartedActivity();
        OrderEvaActivity review = Robolectric.buildActivity(OrderEvaActivity.class, eva).setup().get();
        // Submitting with empty text is refused before any request.
        review.findViewById(R.id.eva_submit_btn).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        // add_img starts an image picker for a result.
        review.findViewById(R.id.add_img).performClick();
        File png = File.createTempFile("pick", ".png");
        png.deleteOnExit();
        // A real 24 by 16 PNG is written, so the picked file can be decoded.
        ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answers the picker's request with the file's URI as the chosen image.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        ((RatingBar) review.findViewById(R.id.eva_rating)).setRating(4);
        ((EditText) review.findViewById(R.id.eva_content_et)).setText("报价实在，干活利索");
        review.findViewById(R.id.eva_submit_btn).performClick();
        waitFor("the review", review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        shadowOf(detail).receiveResult(eva, Activity.RESULT_OK, null);
        detail.findViewById(R.id.top_back_iv).performClick();
        assertEquals(145, shadowOf(detail).getResultCode());

        // Reads user 3's reviews directly; index 0 is the newest.
        JSONObject latest = new JSONObject(call("order/userReviewList?user_id=3")).getJSONObject("data").getJSONArray("datas").getJSONObject(0);
        assertEquals("报价实在，干活利索", latest.getString("content"));
        assertEquals(4, latest.getInt("mark"));
        // The uploaded picture is served from the server's order_review files path.
        assertTrue(latest.getString("images"), latest.getString("images").startsWith(server.baseUrl() + "files/order_review/"));
    }

    /** 申请退款 on a 待接单 order and 申请售后 on a finished one: empty is refused, the stand-in records each and the detail's status shows it. */
    @Test
    public void refundAndAfterSale() {
        TestUsers.login("13800000001");
        FragmentActivity menu = Robolectric.buildActivity(MyOrderMenuActivity.class,
                new Intent().putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, 3)).setup().get();
        ListView paid = tab(menu, 3);
        waitFor("the paid order", () -> count(paid) == 1);
        // item_btn1_tv on a paid order is 申请退款.
        button(paid, 0, R.id.item_btn1_tv).performClick();
        Intent refundOpen = shadowOf(menu).getNextStartedActivity();
        OrderRefundApplyActivity refund = Robolectric.buildActivity(OrderRefundApplyActivity.class, refundOpen).setup().get();
        assertEquals("申请退款", text(refund, R.id.top_title_tv));
        refund.findViewById(R.id.apply_submit_btn).performClick();
        // Both the reason and the amount are required.
        assertEquals("请填写退款原因和金额", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.apply_reason_et)).setText("型号买错了");
        ((EditText) refund.findViewById(R.id.apply_money_et)).setText("65");
        refund.findViewById(R.id.apply_submit_btn).performClick();
        waitFor("the refund", refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // The detail's first line is the status; it now carries the refund request.
        assertEquals("订单状态：待发货（申请退款中）", detail("952").split("\n")[0]);
        Object before = adapter(paid).getItem(0);
        shadowOf(menu).receiveResult(refundOpen, shadowOf(refund).getResultCode(), null);
        waitFor("the reload", () -> count(paid) == 1 && adapter(paid).getItem(0) != before);
        View applied = adapter(paid).getView(0, null, paid); // 申请退款 again is not offered
        // The refund line is listed after the buttons when it is shown.
        assertEquals("[申请退款][申请退款中]", shown(applied));

        ListView toReview = tab(menu, 4);
        waitFor("the order to review", () -> count(toReview) == 1);
        adapter(toReview).getView(0, applied, toReview); // the same row view, recycled
        // After the rebind, the refund line and the earlier buttons are hidden.
        assertEquals("[申请售后][去评价]", shown(applied));
        // item_btn1_tv on the finished order is 申请售后.
        button(toReview, 0, R.id.item_btn1_tv).performClick();
        OrderAfterSaleActivity afterSale = Robolectric.buildActivity(OrderAfterSaleActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // After-sale asks for no amount, so its money row is hidden.
        assertEquals(View.GONE, afterSale.findViewById(R.id.apply_money_row).getVisibility());
        afterSale.findViewById(R.id.apply_submit_btn).performClick();
        // Only a reason is required here.
        assertEquals("请填写售后原因", ShadowToast.getTextOfLatestToast());
        ((EditText) afterSale.findViewById(R.id.apply_reason_et)).setText("滤芯密封圈漏油");
        afterSale.findViewById(R.id.apply_submit_btn).performClick();
        waitFor("the after-sale", afterSale::isFinishing);
        // The finished order's status now shows the after-sale request.
        assertEquals("订单状态：已完成（售后处理中）", detail("954").split("\n")[0]);
    }

    /** Orders bound one after another into the same row view show their own buttons only. */
    @Test
    public void aRecycledOrderRowShowsOnlyItsOwnButtons() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This suffix closes each order object with no goods and empty cancel and refund states.
        String none = ",\"goods_info\":[],\"cancel_apply\":{\"status\":\"\"},\"refund_apply\":{\"status\":\"\"}}";
        // Three orders: a 已完成 one already reviewed, one with status 已评价, and one 已关闭.
        OrderLvAdapter orders = new OrderLvAdapter(screen, new Gson().fromJson("{\"datas\":[{\"status\":\"已完成\",\"review_status\":\"已评价\""
                + none + ",{\"status\":\"已评价\"" + none + ",{\"status\":\"已关闭\"" + none + "]}", OrderAllSingleBean.DataEntity.class).getDatas());
        View row = orders.getView(0, null, null);
        // The first order shows 申请售后, then 删除, then 已评价.
        assertEquals("[申请售后][删除][已评价]", shown(row));
        orders.getView(1, row, null);
        // Rebinding into the same view reorders the buttons, and the last button takes the main_bg
        // background.
        assertEquals("[申请售后][已评价][删除]", shown(row));
        assertEquals(screen.getColor(R.color.main_bg), ((ColorDrawable) row.findViewById(R.id.item_btn4_tv).getBackground()).getColor());
        orders.getView(2, row, null);
        // An empty string means nothing is visible: the closed order shows no button left from
        // earlier binds.
        assertEquals("", shown(row));
    }

    /** 账单详情, which no user reaches: the header with its title and back, and the handed text. */
    @Test
    public void billDetailShowsWhatItIsHanded() {
        // The extra's text is shown as it is handed over, whatever it holds.
        Intent open = new Intent().putExtra(Constant.CONFIG_INTENT_BILL_DETAIL_DATA, "13800000003");
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, open).setup().get();
        assertEquals("账单详情", text(bill, R.id.top_title_tv));
        assertEquals("13800000003", text(bill, R.id.bill_detail_tv));
        bill.findViewById(R.id.top_back_iv).performClick();
        // Back finishes the screen.
        assertTrue(bill.isFinishing());
    }

    // ---- helpers

    /** An order row's visible buttons, then its refund line when shown. */
    private static String shown(View row) {
        StringBuilder out = new StringBuilder();
        // The four buttons are read first, then the refund reason line.
        for (int id : new int[]{R.id.item_btn1_tv, R.id.item_btn2_tv, R.id.item_btn3_tv, R.id.item_btn4_tv, R.id.item_order_refuse_reson_tv}) {
            TextView v = row.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) {
                // Each visible text is put in brackets, so an empty result means nothing is
                // visible.
                out.append('[').append(v.getText()).append(']');
            }
        }
        return out.toString();
    }

    /** The order as its detail screen shows it. */
    private static String detail(String id) {
        // Opens the detail directly by order code, without going through a list.
        Intent open = new Intent().putExtra(Constant.CONFIG_INTENT_ORDER_CODE, id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        // The info text is empty until the detail has loaded.
        waitFor("the detail", () -> !text(detail, R.id.order_info_tv).isEmpty());
        return text(detail, R.id.order_info_tv);
    }
}
