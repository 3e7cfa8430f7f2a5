/*
 * Drives the screens that the home tab's entries open. Each test starts a launcher and waits for
 * the home page, taps a home view, checks that the recorded intent names the expected activity,
 * builds that activity from the intent, and then checks what it loads from the stub server. Paged
 * lists are driven by calling the screen's own load-more or refresh listener, not by gestures.
 * Counts are polled with waitFor because answers arrive on other threads and are handled on the
 * main looper. The tall screen qualifier gives the home lists room to lay out the children that
 * child() reaches by position.
 */
package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.GuessLikeActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.HtmlGoodsDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.goods.NewGoodsListActivity;
import com.jalvevex.ant_nest_machinery.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.ant_nest_machinery.activity.search.SearchGoodsActivity;
import com.jalvevex.ant_nest_machinery.activity.tools.HtmlAppGroupBuyActivity;
import com.jalvevex.ant_nest_machinery.activity.tools.HtmlSecondKillActivity;
import com.jalvevex.ant_nest_machinery.adpter.GoodsListShopCategoryAdapter;
import com.jalvevex.ant_nest_machinery.adpter.GoodsSalesRvAdapter;
import com.jalvevex.ant_nest_machinery.bean.GoodsCategoryBean;
import com.jalvevex.ant_nest_machinery.bean.GoodsSalesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the screens the home page's entries open, from the launcher against the backend stand-in. */
@Config(qualifiers = "w480dp-h1600dp")
public class HomeScreensTest extends AppTestBase {

    /**
     * Once the favourites list has any item, the home page counts as loaded. The tests then read
     * the other home lists without waiting again, except the notice marquee, which has its own
     * wait.
     */
    private void startHome() {
        launch();
        waitFor("the home load chain", () -> ((AdapterView<?>) main.findViewById(R.id.index_favorite_product_lv)).getCount() > 0);
    }

    /** Taps the home view and opens the screen it starts, checking which one. */
    private <T extends Activity> T open(View entry, Class<T> screen) {
        // tap idles the main looper after the click, so the start the click handler makes is
        // recorded before it is read. getNextStartedActivity also removes the intent, so a second
        // read returns null.
        tap(entry);
        return open(shadowOf(main).getNextStartedActivity(), screen);
    }

    /**
     * getChildAt only reaches children the adapter view has laid out, counted from the first
     * visible one. With the list unscrolled, position 0 is its first row.
     */
    private View child(int listId, int position) {
        return ((ViewGroup) main.findViewById(listId)).getChildAt(position);
    }

    /**
     * Read before the tap, so the test knows which goods the detail screen must show.
     */
    private GoodsCategoryBean.DataEntity.DatasEntity firstFavourite() {
        return (GoodsCategoryBean.DataEntity.DatasEntity) ((AdapterView<?>) main.findViewById(R.id.index_favorite_product_lv)).getItemAtPosition(0);
    }

    /** The header shows the title, and back closes the screen. */
    private static void assertHeader(Activity a, String title) {
        // After the click the screen should have called finish; isFinishing shows that without
        // running the rest of its lifecycle.
        assertEquals(title, text(a, R.id.top_title_tv));
        a.findViewById(R.id.top_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFavouriteCellOpensTheGoodsDetail() {
        startHome();
        GoodsCategoryBean.DataEntity.DatasEntity goods = firstFavourite();
        HtmlGoodsDetailActivity detail = open(child(R.id.index_favorite_product_lv, 0), HtmlGoodsDetailActivity.class);
        // The detail fills in after its own request returns, so the title is polled rather than
        // read once.
        waitFor("the goods", () -> goods.getTitle().equals(text(detail, R.id.item_name_tv)));
        // The sales line is built as "月销" + monthly sales + "笔"; a monthly sales of 25, for
        // example, gives "月销25笔".
        assertEquals("月销" + goods.getMonthly_sales() + "笔", text(detail, R.id.item_sale_tv));
    }

    @Test
    public void moreListsAllFavouritesPagedAndACellOpensItsDetail() throws ReflectiveOperationException {
        startHome();
        main.findViewById(R.id.go_kind_rl).performClick();
        GuessLikeActivity more = open(shadowOf(main).getNextStartedActivity(), GuessLikeActivity.class);
        assertEquals("为您优选", text(more, R.id.top_title_tv));
        PullToRefreshListView ptr = more.findViewById(R.id.base_lv);
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter for its loading
        // header and footer. Unwrapping it counts only goods rows.
        ListAdapter cells = ((HeaderViewListAdapter) ptr.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The first page holds 10 goods and the second adds 6, making 16. A third load-more gets
        // nothing and toasts the end. A pull down replaces the list with page 1, which brings the
        // count back to 10 rather than adding to it.
        waitFor("page 1", () -> cells.getCount() == 10);
        pull(ptr, false);
        waitFor("page 2", () -> cells.getCount() == 16);
        pull(ptr, false);
        waitFor("the end", () -> ShadowToast.showedToast("无更多数据!"));
        pull(ptr, true);
        waitFor("page 1 again", () -> cells.getCount() == 10);

        GoodsCategoryBean.DataEntity.DatasEntity goods = (GoodsCategoryBean.DataEntity.DatasEntity) cells.getItem(0);
        // getView with no view to reuse builds a new row carrying the adapter's click listener, so
        // the row can be clicked without being laid out.
        cells.getView(0, null, ptr.getRefreshableView()).performClick();
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(HtmlGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as a string extra, so the numeric id is turned into text to compare, e.g.
        // 181 becomes "181".
        assertEquals("" + goods.getId(), detail.getStringExtra(Constant.CONFIG_INTENT_ID));
        assertEquals(goods.getImg(), detail.getStringExtra(Constant.CONFIG_INTENT_IMG));
    }

    @Test
    public void theNewGoodsCellsListTheirActivitysGoods() throws ReflectiveOperationException {
        startHome();
        NewGoodsListActivity fresh = open(child(R.id.index_hot_goods_lv, 0), NewGoodsListActivity.class);
        assertEquals("醉美新品", text(fresh, R.id.top_title_tv));
        RecyclerView list = fresh.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Page 1 holds 10 rows. The load-more listener is read from the refresh layout's private
        // field and called the way a pull would call it, and it brings the total to 12.
        waitFor("page 1", () -> rows.getItemCount() == 10);
        SmartRefreshLayout refresh = fresh.findViewById(R.id.refreshLayout);
        ((OnLoadmoreListener) listener(refresh, "loadmoreListener")).onLoadmore(refresh);
        waitFor("page 2", () -> rows.getItemCount() == 12);
        // A holder of view type 0 is created and bound for position 0 outside any layout, so its
        // texts and click listener can be checked directly.
        RecyclerView.ViewHolder newest = rows.createViewHolder(list, 0);
        rows.bindViewHolder(newest, 0);
        assertEquals("三一SY75C 小型挖掘机", ((TextView) newest.itemView.findViewById(R.id.product_info_tv)).getText().toString());
        newest.itemView.performClick(); // the whole row, picture and title included
        Intent detail = shadowOf(fresh).getNextStartedActivity();
        assertEquals(HtmlGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's goods has id 181, and the detail receives it as the string extra.
        assertEquals("181", detail.getStringExtra(Constant.CONFIG_INTENT_ID));
        // An insert goes where it is announced, here and in the sales list built the same way.
        GoodsListShopCategoryAdapter cells = (GoodsListShopCategoryAdapter) list.getAdapter();
        // Index 11 is the last of the 12 loaded rows. Inserting it at 0 and reading position 0
        // back as the same object shows the item lands where the insert names.
        GoodsCategoryBean.DataEntity.DatasEntity last = cells.getCurBean(11);
        cells.insert(last, 0);
        assertSame(last, cells.getCurBean(0));
        // List.of gives an immutable list, so it is copied into an ArrayList to give the adapter a
        // list it can change.
        GoodsSalesRvAdapter sales = new GoodsSalesRvAdapter(fresh, new ArrayList<>(List.of(new GoodsSalesBean.DataEntity.DatasEntity())));
        GoodsSalesBean.DataEntity.DatasEntity top = new GoodsSalesBean.DataEntity.DatasEntity();
        sales.insert(top, 0);
        assertSame(top, sales.getCurBean(0));

        // The fourth cell opens the same activity with a different title, and that activity loads
        // only its own goods (4 of them).
        NewGoodsListActivity recommended = open(child(R.id.index_hot_goods_lv, 3), NewGoodsListActivity.class);
        assertEquals("新品推荐", text(recommended, R.id.top_title_tv));
        RecyclerView other = recommended.findViewById(R.id.recyclerview);
        waitFor("新品推荐's goods", () -> other.getAdapter().getItemCount() == 4);
    }

    @Test
    public void theSecondKillAndGroupBuyCellsShowTheirTitle() {
        startHome();
        // Cells 1 and 2 of the same list open the two HTML screens, each with its own header
        // title.
        assertHeader(open(child(R.id.index_hot_goods_lv, 1), HtmlSecondKillActivity.class), "秒杀");
        assertHeader(open(child(R.id.index_hot_goods_lv, 2), HtmlAppGroupBuyActivity.class), "拼团");
    }

    @Test
    public void aNoticeShowsItsText() {
        startHome();
        // The notices arrive separately from the favourites, so the marquee's three children are
        // awaited before one is tapped.
        waitFor("the notices", () -> ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildCount() == 3);
        CompanyInfoDetailActivity notice = open(((ViewGroup) main.findViewById(R.id.marqueeView)).getChildAt(0), CompanyInfoDetailActivity.class);
        // The notice screen shows the notice's text as it was passed in the intent.
        assertEquals("6月8日至6月10日配件订单照常发货。", text(notice, R.id.text_page_tv));
        assertHeader(notice, "公告");
    }

    /** Nothing sets the detail's flags that lead back to the filtered list or the search: set here, back opens them. */
    @Test
    public void theDetailsBackOpensTheFilteredListOrTheSearch() {
        startHome();
        View cell = child(R.id.index_favorite_product_lv, 0);
        // Only the recorded intent is needed here; it serves as the template for both flagged
        // starts below.
        cell.performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        Object[][] flags = {{Constant.CONFIG_IS_BACKTO_LIST, GoodsFiltrationListActivity.class, "商品筛选"},
                {Constant.CONFIG_INTENT_IS_FROM_SEARCH, SearchGoodsActivity.class, "搜索商品"}};
        for (Object[] flag : flags) {
            // new Intent(home) copies the template, so each pass sets only its own flag and the
            // second detail does not carry the first one.
            HtmlGoodsDetailActivity detail = open(new Intent(home).putExtra((String) flag[0], true), HtmlGoodsDetailActivity.class);
            // A non-empty title shows the detail's goods request has returned before back is
            // pressed.
            waitFor("the goods", () -> !text(detail, R.id.item_name_tv).isEmpty());
            detail.findViewById(R.id.top_back_iv).performClick();
            // The back handler's follow-up work runs on this idle, before the screen's finishing
            // and its started intent are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(detail.isFinishing());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) flag[1];
            // Each flag sends back to its own screen, which is identified by the title its header
            // shows.
            assertHeader(open(shadowOf(detail).getNextStartedActivity(), screen), (String) flag[2]);
        }
    }
}
