/*
 * Drives the mine tab's own list screens: addresses, favourites, browse history and vouchers. Each
 * test logs in a seeded user, opens a screen (mostly through openFromMine), waits for the rows and
 * compares them as plain strings. The helpers flatten each adapter row into its visible texts.
 * rows re-renders every row through getView on each call, so a waitFor condition sees the
 * adapter's current data. Robolectric only records an activity started for a result, so the tests
 * build the child screen from the recorded intent and hand its result back with receiveResult.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.address.AddressSelectMapActivity;
import com.jalvevex.ant_nest_machinery.activity.address.MyAddressActivity;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyCollectActivity;
import com.jalvevex.ant_nest_machinery.activity.mine.MyVoucherActivity;
import com.jalvevex.ant_nest_machinery.bean.AddressBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 16: the mine tab's own lists (addresses, favourites, history, vouchers) against the backend stand-in. */
public class MyListsTest extends AppTestBase {

    /** 收货地址: the seed address; add one through the form (region picker, map), make it the default, delete the old one. */
    @Test
    public void addressesAddSetDefaultAndDeleteFromTheMineTab() {
        TestUsers.login("13800000001");
        MyAddressActivity list = openFromMine(R.id.mylayout_address, MyAddressActivity.class);
        // The seed gives this user exactly one address, so the first load shows a single row.
        waitFor("the addresses", () -> rows(list).size() == 1);
        // The row that is the default shows 默认地址 where the others show 设为默认. The texts helper
        // leaves out the 编辑 and 删除 labels, so they never appear in these strings.
        assertEquals("[张师傅  13800000001 河南省郑州市经开区第八大街88号 默认地址]", rows(list).toString());

        // The form is started for a result and only recorded, so the next lines build it from that
        // same intent.
        list.findViewById(R.id.top_right_tv).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // The list and the form are the same activity class: the intent picks the mode, and the
        // title shows that this one is adding.
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class, request).setup().get();
        assertEquals("新增地址", text(form, R.id.top_title_tv));
        ((EditText) form.findViewById(R.id.address_name_et)).setText("刘工");
        ((EditText) form.findViewById(R.id.address_mobile_et)).setText("13900000009");
        // The wheel values are 1 and 1. The region they select only shows up in the expected row
        // after the save.
        pickRegion(form, 1, 1);
        mapAddress(form, "鸠江区机械大道1号");
        // save waits for the form to finish with RESULT_OK before the result is handed back.
        save(form);
        // The list's reload is awaited on the next line, so the result has to be delivered first.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("the new address", () -> rows(list).size() == 2);
        // The new address is added after the default one and carries the set-default label.
        assertEquals("刘工  13900000009 安徽省芜湖市鸠江区机械大道1号 设为默认", rows(list).get(1));

        // Setting the second row as default moves it to the top after the reload. The previous
        // default then drops to second place and gets the set-default label.
        row(list, 1).findViewById(R.id.item_default_tv).performClick();
        waitFor("the new default", () -> rows(list).get(0).startsWith("刘工"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张师傅  13800000001 河南省郑州市经开区第八大街88号 设为默认", rows(list).get(1));

        // Delete asks for a confirmation first, and confirmDialog accepts it. The row count falls
        // only after that.
        row(list, 1).findViewById(R.id.item_delete_tv).performClick();
        confirmDialog();
        waitFor("the delete", () -> rows(list).size() == 1);
        // Once the old default is deleted, the one remaining address is shown as the default.
        assertEquals("[刘工  13900000009 安徽省芜湖市鸠江区机械大道1号 默认地址]", rows(list).toString());
    }

    /** The form refuses each empty field with a toast, in screen order; 编辑 opens it filled and saves in place. */
    @Test
    public void addressFormRefusesEmptyFieldsAndEditsInPlace() {
        TestUsers.login("13800000001");
        // This test reaches the address list through the income_rl entry, while the first test
        // uses mylayout_address. Both open MyAddressActivity.
        MyAddressActivity list = openFromMine(R.id.income_rl, MyAddressActivity.class);
        waitFor("the addresses", () -> rows(list).size() == 1);
        // Edit on the first row starts the form with that address in the intent.
        row(list, 0).findViewById(R.id.item_edit_tv).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        MyAddressActivity form = Robolectric.buildActivity(MyAddressActivity.class, request).setup().get();
        assertEquals("编辑地址", text(form, R.id.top_title_tv));
        // The region view holds the province and city together, and the detail field holds only
        // the street part.
        assertEquals("河南省郑州市", text(form, R.id.address_region_tv));
        EditText name = form.findViewById(R.id.address_name_et);
        EditText mobile = form.findViewById(R.id.address_mobile_et);
        EditText address = form.findViewById(R.id.address_detail_et);
        assertEquals("张师傅 13800000001 经开区第八大街88号", name.getText() + " " + mobile.getText() + " " + address.getText());
        // Each case is name, mobile, detail, then the expected toast. Exactly one field is empty
        // and the others hold "1", so the toast must name the empty field.
        String[][] refusals = {{"", "1", "1", "请输入收货人姓名"}, {"1", "", "1", "请输入手机号码"}, {"1", "1", "", "请输入详细地址"}};
        // A refused save leaves the form open, so the same form is reused for every case.
        for (String[] r : refusals) {
            name.setText(r[0]);
            mobile.setText(r[1]);
            address.setText(r[2]);
            form.findViewById(R.id.address_save_btn).performClick();
            assertEquals(r[3], ShadowToast.getTextOfLatestToast());
        }
        // This second form gets an empty address entity in place of the edited one. Name and
        // mobile are typed in but no region is picked, so saving asks for the region.
        MyAddressActivity blank = Robolectric.buildActivity(MyAddressActivity.class,
                new Intent(request).putExtra(MyAddressActivity.EXTRA_ADDRESS, new AddressBean.DataEntity.DatasEntity())).setup().get();
        ((EditText) blank.findViewById(R.id.address_name_et)).setText("刘工");
        ((EditText) blank.findViewById(R.id.address_mobile_et)).setText("13900000009");
        blank.findViewById(R.id.address_save_btn).performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // Back on the first form, every field is now filled, so the save goes through.
        name.setText("张建国");
        mobile.setText("13800000001");
        address.setText("经开区第九大街9号");
        save(form);
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("the edited address", () -> rows(list).get(0).startsWith("张建国"));
        // An edit replaces the address in place: there is still one row, still the default, with
        // the new name and street.
        assertEquals("[张建国  13800000001 河南省郑州市经开区第九大街9号 默认地址]", rows(list).toString());
    }

    /** Started for a result (the order confirmation does so), a tapped address goes back whole. */
    @Test
    public void anAddressTappedForACallerIsHandedBack() {
        TestUsers.login("13800000001");
        // Built with no calling activity, just as when opened from the mine tab.
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        waitFor("the addresses", () -> rows(list).size() == 1);
        row(list, 0).performClick();
        assertFalse(list.isFinishing()); // opened from the mine tab, a tap chooses nothing
        // Giving the list a caller switches a row tap from doing nothing to choosing that row.
        shadowOf(list).setCallingActivity(new ComponentName(list, MainActivity.class));
        row(list, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The choice comes back as a serializable extra under EXTRA_ADDRESS, together with
        // RESULT_OK.
        AddressBean.DataEntity.DatasEntity chosen = (AddressBean.DataEntity.DatasEntity)
                shadowOf(list).getResultIntent().getSerializableExtra(MyAddressActivity.EXTRA_ADDRESS);
        // Checks id, name, city id and default flag, so the whole entity comes back and not just
        // its text.
        assertEquals(961 + " 张师傅 1 true", chosen.getId() + " " + chosen.getName() + " " + chosen.getCity_id() + " " + chosen.isIs_default());
    }

    /** 我的收藏: a goods hearted on its detail shows first; a row opens its detail; a long press, confirmed, removes one. */
    @Test
    public void favouritesShowTheHeartedGoodsOpenAndRemoveAfterAConfirm() {
        TestUsers.login("13800000001"); // the seed has 201 among this user's favourites
        // Goods 202 is hearted on its detail screen. The toast is awaited so the favourites list
        // is only loaded after the add.
        GoodsDetailActivity2 detail = openDetail("202");
        detail.findViewById(R.id.top_collect_iv).performClick();
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MyCollectActivity list = openFromMine(R.id.mine_collect, MyCollectActivity.class);
        assertEquals("我的收藏", text(list, R.id.top_title_tv));
        // Two rows: the newly hearted goods first, then the seeded favourite.
        waitFor("the favourites", () -> rows(list).size() == 2);
        assertEquals("[液压油滤芯（三一SY215） 4.7分 ¥65.0 月销260, 挖掘机斗齿（卡特320） 4.8分 ¥85.0 月销320]", rows(list).toString());

        row(list, 0).performClick();
        // A row tap starts the goods detail, with the goods id passed as a string extra.
        assertEquals("202", shadowOf(list).getNextStartedActivity().getStringExtra(Constant.CONFIG_INTENT_ID));
        // The long press on the older favourite only removes it after the confirmation.
        row(list, 1).performLongClick();
        confirmDialog();
        waitFor("the removal", () -> rows(list).size() == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // getId is concatenated onto an empty string so the comparison is string to string. The
        // remaining item is the newly hearted one.
        assertEquals("202", "" + ((GoodsCategoryBean.DataEntity.DatasEntity) adapter(list).getItem(0)).getId());
    }

    /** The favourites come ten a page: a pull up adds the next page, one past the last says there is no more. */
    @Test
    public void favouritesPageByPullingUp() throws Exception {
        TestUsers.login("13800000001");
        User user = SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).getUser();
        // Hearts goods 202 to 212 straight over HTTP, eleven calls with the user's id and token in
        // the query. Together with the seeded favourite that makes twelve.
        for (int id = 202; id <= 212; id++) {
            String query = "?lt-id=" + user.getmId() + "&lt-token=" + user.getmToken() + "&goods_id=" + id;
            // try-with-resources closes each response after its body has been read.
            try (Response r = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.baseUrl() + "favourites/favouriteGoods" + query).build()).execute()) {
                assertTrue(r.body().string().contains("收藏成功"));
            }
        }
        MyCollectActivity list = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // The first page holds ten of the twelve favourites.
        waitFor("the first page", () -> adapter(list).getCount() == 10);
        // This pull loads the next page: the count goes from ten to twelve.
        pull(list.findViewById(R.id.base_lv), false);
        waitFor("the second page", () -> adapter(list).getCount() == 12);
        // The twelfth row is the seeded favourite, the oldest one, because the newest favourites
        // come first.
        assertEquals("挖掘机斗齿（卡特320）", rows(list).get(11).split(" ")[0]);
        pull(list.findViewById(R.id.base_lv), false);
        // A third page is empty: a toast reports it and the count stays at twelve.
        assertEquals("无更多数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, adapter(list).getCount());
    }

    /** 我的浏览: the goods details the user opened, the latest view first; a long press, confirmed, deletes one. */
    @Test
    public void historyListsTheViewedGoodsLatestFirstAndDeletesAfterAConfirm() {
        openDetail("204"); // not logged in: not recorded
        TestUsers.login("13800000001");
        // Goods 203 is viewed twice. The second view moves it to the top instead of adding a row,
        // so the history holds two entries.
        openDetail("203");
        openDetail("201");
        openDetail("203");
        MyBrowseHistoryActivity list = openFromMine(R.id.order_history, MyBrowseHistoryActivity.class);
        assertEquals("我的浏览", text(list, R.id.top_title_tv));
        waitFor("the history", () -> rows(list).size() == 2);
        // The most recent view, goods 203, is listed first.
        assertEquals("柴油滤清器", rows(list).get(0).split(" ")[0]);
        assertEquals("挖掘机斗齿（卡特320）", rows(list).get(1).split(" ")[0]);

        row(list, 0).performLongClick();
        // The long press first shows a confirmation dialog with this message.
        assertEquals("确定要删除这条浏览记录吗?", dialogMessage());
        confirmDialog();
        waitFor("the delete", () -> rows(list).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        // After the delete, only goods 201 is left, and a tap opens its detail.
        assertEquals("201", shadowOf(list).getNextStartedActivity().getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    /** 我的优惠券: the user's vouchers, the first to run out on top; a user with none gets an empty list. */
    @Test
    public void vouchersListTheUsersOwnAndNoneForAUserWithout() {
        TestUsers.login("13800000001");
        MyVoucherActivity list = openFromMine(R.id.mylayout_coupon, MyVoucherActivity.class);
        assertEquals("我的优惠券", text(list, R.id.top_title_tv));
        // Two vouchers, sorted by expiry date with the earlier one on top.
        waitFor("the vouchers", () -> rows(list).size() == 2);
        assertEquals("[配件满减券 有效期至2099-06-30 满200.00元可用 ¥20.00, 新人专享券 有效期至2099-12-31 无门槛 ¥5.00]",
                rows(list).toString());

        // Logging in as the second user, who has no vouchers, replaces the current user.
        TestUsers.login("13800000002");
        MyVoucherActivity none = openFromMine(R.id.mylayout_coupon, MyVoucherActivity.class);
        // An empty result is reported with a toast, and the adapter stays empty.
        waitFor("the empty page", () -> "当前无数据~~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, adapter(none).getCount());
    }

    // ---- helpers ----

    private static GoodsDetailActivity2 openDetail(String id) {
        // The goods id goes in as a string extra under CONFIG_INTENT_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity2.class).putExtra(Constant.CONFIG_INTENT_ID, id);
        GoodsDetailActivity2 detail = Robolectric.buildActivity(GoodsDetailActivity2.class, intent).setup().get();
        // A non-empty name view shows the goods has loaded. Callers rely on this, for example when
        // hearting or counting views.
        waitFor("the goods " + id, () -> text(detail, R.id.item_name_tv).length() > 0);
        return detail;
    }

    private static ListView listView(Activity screen) {
        // The list sits inside a PullToRefreshListView, and getRefreshableView returns the inner
        // ListView.
        return ((PullToRefreshListView) screen.findViewById(R.id.base_lv)).getRefreshableView();
    }

    private static ListAdapter adapter(Activity screen) {
        return OrdersTest.adapter(listView(screen));
    }

    private static View row(Activity screen, int position) {
        // Each call inflates a new row, with a null convert view, from the adapter's current data.
        // Clicks go to whatever the adapter binds in getView, not to a view that is on screen.
        return adapter(screen).getView(position, null, listView(screen));
    }

    /** Each row's texts, joined with spaces. */
    private static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(screen).getCount(); i++) {
            // trim drops the trailing space that texts leaves after the last text.
            rows.add(texts(row(screen, i)).trim());
        }
        return rows;
    }

    /**
     * Walks the view tree depth first. Each visible TextView adds its text plus a space, so a row
     * with texts "A" and "B" gives "A B ".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            // matches tests the whole text, so only views reading exactly 编辑 or 删除 are skipped.
            // Invisible or gone views add nothing.
            return v.getVisibility() == View.VISIBLE && !((TextView) v).getText().toString().matches("编辑|删除")
                    ? ((TextView) v).getText() + " " : "";
        }
        StringBuilder b = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds an empty string.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Taps 所在地区, waits for the regions' picker and confirms the province and city at these indexes. */
    private static void pickRegion(MyAddressActivity form, int province, int city) {
        // The dialog shown before the tap is kept so the wait can tell when a new dialog, the
        // picker, has appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        form.findViewById(R.id.address_region_tv).performClick();
        waitFor("the regions", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view holds two NumberPickers: province first, then city.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(province);
        ((NumberPicker) wheels.getChildAt(1)).setValue(city);
        // Only the positive button applies the selected wheels to the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the map button and hands back what AddressSelectMapActivity returns for this address. */
    private static void mapAddress(MyAddressActivity form, String address) {
        form.findViewById(R.id.address_map_iv).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // The map screen is built from the intent the form recorded. The location text is awaited
        // before typing.
        AddressSelectMapActivity map = Robolectric.buildActivity(AddressSelectMapActivity.class, request).setup().get();
        waitFor("the location", () -> ((TextView) map.findViewById(R.id.address_select_position_tv)).length() > 0);
        ((EditText) map.findViewById(R.id.address_select_et)).setText(address);
        map.findViewById(R.id.address_select_confirm_btn).performClick();
        // Hands the map's own result code and intent back to the form, just as returning from the
        // map would.
        shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    private static void save(MyAddressActivity form) {
        form.findViewById(R.id.address_save_btn).performClick();
        // A finishing form shows the save went through. The result code is then checked.
        waitFor("the stored address", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
