package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.ant_nest_machinery.pay.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.jalvevex.ant_nest_machinery.OrdersTest.button;
import static com.jalvevex.ant_nest_machinery.OrdersTest.buttons;
import static com.jalvevex.ant_nest_machinery.OrdersTest.confirm;
import static com.jalvevex.ant_nest_machinery.OrdersTest.count;
import static com.jalvevex.ant_nest_machinery.OrdersTest.lastMessage;
import static com.jalvevex.ant_nest_machinery.OrdersTest.statuses;
import static com.jalvevex.ant_nest_machinery.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 我的订单 (the parts-shop orders): buy now, the five tabs and their buttons, the detail, review, refund and after-sale. */
public class PartsOrdersTest extends AppTestBase {

    /** 待付款 from the mine tab opens on its tab; cancel (confirmed), confirm receipt and delete reload the tabs and return 145. */
    @Test
    public void tabsCancelConfirmAndDeleteFromTheMineTab() {
        TestUsers.login("13800000001");
        FragmentActivity menu = openFromMine(R.id.order_dingwei);
        ListView unpaid = tab(menu, 1);
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.pager)).getCurrentItem());
        waitFor("the unpaid orders", () -> count(unpaid) == 1);
        button(unpaid, 0, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the cancel", () -> count(unpaid) == 0);
        assertEquals("订单已取消", lastMessage());
        assertEquals(145, shadowOf(menu).getResultCode());

        ListView shipping = tab(menu, 2);
        waitFor("the orders on their way", () -> count(shipping) == 1);
        button(shipping, 0, R.id.item_btn4_tv).performClick();
        waitFor("the receipt", () -> count(shipping) == 0);
        assertEquals("已确认收货", lastMessage());
        ListView toReview = tab(menu, 4);
        waitFor("the orders to review", () -> count(toReview) == 2);

        ListView all = tab(menu, 0);
        waitFor("all orders", () -> count(all) == 6 && statuses(all).get(0).equals("已取消"));
        button(all, 0, R.id.item_btn4_tv).performClick();
        confirm();
        waitFor("the delete", () -> count(all) == 5);
        assertEquals("订单已删除", lastMessage());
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

        button(all, 0, R.id.item_btn3_tv).performClick();
        Intent pay = shadowOf(menu).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("951", pay.getStringExtra(Constant.CONFIG_INTENT_ORDER_ID));
        assertEquals("P20240606951", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_CODE));
        assertEquals("170.00", pay.getStringExtra(Constant.CONFIG_INTENT_PAY_MONEY));
    }

    // ---- helpers

    private static FragmentActivity openFromMine(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment mine = main.getSupportFragmentManager().getFragments().get(1);
        mine.getView().findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderMenuActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MyOrderMenuActivity.class, started).setup().get();
    }

    /** Shows the menu's tab and gives its list. */
    private static ListView tab(FragmentActivity menu, int index) {
        ViewPager pager = menu.findViewById(R.id.pager);
        pager.setCurrentItem(index, false);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return ((PullToRefreshListView) page.getView().findViewById(R.id.base_lv)).getRefreshableView();
    }
}
