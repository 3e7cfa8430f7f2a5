package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.interfaces.GetResultCallBack;
import com.jalvevex.ant_nest_machinery.activity.mine.RecommendSharedActivity;
import com.jalvevex.ant_nest_machinery.activity.my_return_goods.MyReturnGoodsMenuActivity;
import com.jalvevex.ant_nest_machinery.activity.my_return_goods.RBFrag;
import com.jalvevex.ant_nest_machinery.activity.recommend.ConfirmWithdrawalActivity;
import com.jalvevex.ant_nest_machinery.activity.scan.QRCodeScanActivity;
import com.jalvevex.ant_nest_machinery.activity.search.SearchAttentionActivity;
import com.jalvevex.ant_nest_machinery.bean.ImgBean;
import com.jalvevex.ant_nest_machinery.bean.User;
import com.jalvevex.ant_nest_machinery.network.AppClient;
import com.jalvevex.ant_nest_machinery.util.SharePreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static com.jalvevex.ant_nest_machinery.OrdersTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的推荐's commission list, the withdrawal, search and follow, the returns menu and the scan screen; and requests that
 * no screen sends yet.
 */
public class AccountPagesTest extends AppTestBase {

    /** The rewards of spread/getRewards, newest first, ten a page, until 无更多数据!. */
    @Test
    public void commissionListPagesUntilNoMore() throws Exception {
        TestUsers.login("13800000001");
        Activity page = Robolectric.buildActivity(RecommendSharedActivity.class).setup().get();
        PullToRefreshListView list = page.findViewById(R.id.fragment_myrecommend_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        waitFor("the first page", () -> rows.getCount() == 10);
        View first = rows.getView(0, null, list);
        assertEquals("订单分佣", text(first, R.id.item_title_tv));
        assertEquals("李经理", text(first, R.id.item_name_tv));
        assertEquals("+4.00", text(first, R.id.item_money_tv));

        pull(list, false);
        waitFor("the second page", () -> rows.getCount() == 12);
        pull(list, false);
        assertEquals("无更多数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows.getCount());
    }

    /** Opens with its title; empty fields are refused, a refused account shows the answer, a good one closes. */
    @Test
    public void withdrawalSendsTheFormAndShowsTheAnswer() {
        TestUsers.login("13800000001");
        ConfirmWithdrawalActivity form = Robolectric.buildActivity(ConfirmWithdrawalActivity.class).setup().get();
        assertEquals("确认提现", text(form.getWindow().getDecorView(), R.id.top_title_tv));
        View submit = form.findViewById(R.id.submit_btn);
        tap(submit);
        assertEquals("姓名和账户不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.name_et)).setText("张师傅");
        ((EditText) form.findViewById(R.id.card_zfb_et)).setText("zhang");
        tap(submit);
        waitFor("the refusal", () -> "支付宝账户应为手机号或邮箱".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.card_zfb_et)).setText("13800000001");
        tap(submit);
        waitFor("the withdrawal", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("提现申请已提交，88.00元将转入支付宝账户13800000001", ShadowToast.getTextOfLatestToast());
    }

    /** The first answer a request started with the receiver gets: "type result". */
    private static String answer(Consumer<GetResultCallBack> request) {
        String[] got = new String[1];
        request.accept((result, type) -> got[0] = got[0] == null ? type + " " + result : got[0]);
        waitFor("the answer", () -> got[0] != null);
        return got[0];
    }

    /**
     * Requests no screen sends yet reach their endpoints with their values: a bank-card withdrawal, a region change, the
     * reviews of one goods; an upload the stand-in refuses (an empty picture) or a picture that can't be read ends the
     * batch as failed, and the next batch still waits for all its own pictures.
     */
    @Test
    public void requestsNoScreenSendsYetReachTheirEndpoints() throws Exception {
        TestUsers.login("13800000001");
        Context app = RuntimeEnvironment.getApplication();
        User u = SharePreferenceUtils.getInstance(app).getUser();
        String id = u.getmId(), token = u.getmToken();
        assertEquals("201 {\"code\":\"000\",\"data\":\"提现申请已提交，50.00元将转入银行卡6222020200001234567\"}",
                answer(cb -> AppClient.postWithDrawBank(id, token, "50", "张师傅", "6222020200001234567", "工资卡", cb)));
        assertEquals("222 {\"code\":\"000\",\"data\":\"修改成功\"}",
                answer(cb -> AppClient.postModifyUserBaseInfo(id, token, "河南省洛阳市", "修改所在地区", cb)));
        JSONObject me = new JSONObject(call("user/personInfo?lt-id=" + id + "&lt-token=" + token)).getJSONObject("data");
        assertEquals("河南省洛阳市", me.getString("address"));
        assertEquals("38.00", me.getString("spread_awards"));
        JSONArray reviews = new JSONObject(answer(cb -> AppClient.getOrderReviewInfo(id, token, "209", cb)).substring(4))
                .getJSONObject("data").getJSONArray("datas");
        assertEquals(1, reviews.length());
        assertEquals("夜间施工够亮。", reviews.getJSONObject(0).getString("content"));

        File empty = File.createTempFile("pick", ".jpg");
        empty.deleteOnExit();
        List<Integer> ends = new ArrayList<>();
        AppClient.getInstance().fileUpload("", "", empty, app, (bean, type) -> ends.add(type), new ImgBean(new ArrayList<>()), 1, "order_review");
        waitFor("the refused upload", () -> ends.equals(Collections.singletonList(404)));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a file that is no picture decodes to nothing
        File picture = File.createTempFile("pick", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppClient.getInstance().uploadImgs("", "", Arrays.asList(empty.getPath(), picture.getPath()), "order_review", app, (bean, type) -> ends.add(type));
        waitFor("the unreadable picture", () -> ends.equals(Arrays.asList(404, 404)));
        // the next batch, as when publishing again, ends only once all its own pictures are up
        List<ImgBean> done = new ArrayList<>();
        AppClient.getInstance().uploadImgs("", "", Arrays.asList(picture.getPath(), picture.getPath()), "order_review", app, (bean, type) -> done.add(bean));
        waitFor("the next batch", () -> !done.isEmpty());
        assertEquals(2, done.get(0).getData().size());
    }

    /** Typing a mobile number shows that user; the button follows and unfollows, and the row flips. */
    @Test
    public void searchShowsTheUserAndFollowFlips() {
        TestUsers.login("13800000001");
        SearchAttentionActivity search = Robolectric.buildActivity(SearchAttentionActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.search)).setText("13800000004");
        waitFor("the found user", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("赵工", text(row, R.id.item_name_tv));
        assertEquals("关注", text(row, R.id.item_attention_tv));

        row.findViewById(R.id.item_attention_tv).performClick();
        waitFor("关注成功", () -> "已关注".equals(text(list.getChildAt(0), R.id.item_attention_tv)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.item_attention_tv).performClick();
        waitFor("取消关注成功", () -> "关注".equals(text(list.getChildAt(0), R.id.item_attention_tv)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    /** The returns menu shows its two tabs, 退货/退款 and 售后; a tab tap turns the pager to its page. */
    @Test
    public void returnsMenuShowsItsTwoTabs() {
        Activity menu = Robolectric.buildActivity(MyReturnGoodsMenuActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("退货/退款", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("售后", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ViewPager pager = menu.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((android.support.v4.app.FragmentActivity) menu).getSupportFragmentManager().getFragments().get(1) instanceof RBFrag);
    }

    /** QRCodeScanActivity opens as the plain screen it is. */
    @Test
    public void scanScreenOpens() {
        Activity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        assertFalse(scan.isFinishing());
    }
}
