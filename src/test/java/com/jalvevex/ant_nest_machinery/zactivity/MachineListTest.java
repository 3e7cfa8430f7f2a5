/*
 * Robolectric tests for the used-machine (ErShoujiActivity) and new-equipment
 * (QuanxinshebeiActivity) list screens, driven entirely through their views. open builds a screen
 * and stores its list fragment and pull-to-refresh list in two fields that every helper reads, so
 * it must run first in each test. names, choose and filterPrice read rows and tap the selector and
 * filter dialogs, which are found as child fragments by tag. The tests check rows after sorting,
 * narrowing, refresh and load-more, that a filtered list survives a view rebuild and an EventBus
 * post, and what the loading dialog does when the backend has no ranges.
 */
package com.jalvevex.ant_nest_machinery.zactivity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.ant_nest_machinery.AppTestBase;
import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.activity.goods.GoodsDetailActivity2;
import com.jalvevex.ant_nest_machinery.bean.EventBean;
import com.jalvevex.ant_nest_machinery.zactivity.callback.FilterDataSource;
import com.jalvevex.ant_nest_machinery.zactivity.data.ErshouJiSelector;
import com.jalvevex.ant_nest_machinery.zactivity.frag.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.ScreenHooks;

import static com.jalvevex.ant_nest_machinery.zactivity.CategoryListTest.rows;
import static com.jalvevex.ant_nest_machinery.zactivity.CategoryListTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 二手机 and 全新设备 (jobs 3 and 4 of the list issue): their rows, selectors and range filter. */
public class MachineListTest extends AppTestBase {

    /**
     * Assigned by open; the rebuild test reassigns list afterwards, because the old reference
     * would point at the discarded view.
     */
    private Fragment fragment;
    private PullToRefreshListView list;

    /**
     * rows is the exact size of the first page, so a screen loading a different number of rows
     * fails here rather than later.
     */
    private void open(Class<? extends FragmentActivity> screen, int rows) {
        FragmentActivity a = Robolectric.buildActivity(screen).setup().get();
        fragment = a.getSupportFragmentManager().findFragmentById(R.id.listWidget);
        list = fragment.getView().findViewById(R.id.ershoujiList);
        waitFor("the list", () -> rows(list).getCount() == rows);
        // The cast assumes the list fragment implements FilterDataSource.
        waitFor("the filter ranges", () -> !((FilterDataSource) fragment).priceDataSource().isEmpty()); // 筛选 needs them
    }

    /**
     * Builds each row through the adapter with no recycled view and reads its dev_name text, in
     * adapter order, so callers compare order as well as content.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            names.add(text(rows(list).getView(i, null, list.getRefreshableView()), R.id.dev_name));
        }
        return names;
    }

    private void waitForNames(String... expected) {
        // List equality requires the same names, the same order and the same count, so leftover
        // rows from a previous load also fail.
        waitFor("the rows " + String.join(",", expected), () -> names().equals(Arrays.asList(expected)));
    }

    /**
     * A dialog fragment can be found by tag before its view exists, so the wait requires both the
     * fragment and its view.
     */
    private View dialog(String tag) {
        waitFor("the dialog " + tag, () -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null
                && fragment.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return fragment.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps a selector and the entry with the given text in the list it shows. */
    private void choose(int selector, String title, String entry) {
        fragment.getView().findViewById(selector).performClick();
        View d = dialog("ErshouJiSelectorDialog");
        // The title check proves the tapped selector opened its own list before any entry is
        // searched.
        assertEquals(title, ((TextView) d.findViewById(R.id.title)).getText().toString());
        ListView options = d.findViewById(R.id.dialogList);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Matches on the item's getSelectName rather than on row text.
            if (entry.equals(((ErshouJiSelector) options.getAdapter().getItem(i)).getSelectName())) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
                // Waiting for the dialog to be removed keeps the next choose from finding this
                // closing dialog under the same tag.
                waitFor("the selector closed", () -> fragment.getChildFragmentManager().findFragmentByTag("ErshouJiSelectorDialog") == null);
                return;
            }
        }
        throw new AssertionError(entry + " is not offered");
    }

    /** Opens 筛选 and picks the price range with the given label. */
    private void filterPrice(String label) {
        fragment.getView().findViewById(R.id.saixuan).performClick();
        View d = dialog("ErshouJIFilterDialog");
        RecyclerView prices = d.findViewById(R.id.priceRecyler);
        // Only children the RecyclerView has laid out are searched, so a chip that is never laid
        // out counts as not offered.
        waitFor("the price ranges", () -> prices.getChildCount() > 0);
        for (int i = 0; i < prices.getChildCount(); i++) {
            TextView chip = prices.getChildAt(i).findViewById(R.id.tvFilterName);
            if (label.equals(chip.getText().toString())) {
                chip.performClick();
                // The chip only marks the range; btOk applies it.
                d.findViewById(R.id.btOk).performClick();
                return;
            }
        }
        throw new AssertionError(label + " is not offered");
    }

    @Test
    public void erShouJiSelectorsAndFilterReloadPageOneWithTheirParameter() throws Exception {
        // Five rows make up the whole first page of this screen.
        open(ErShoujiActivity.class, 5);
        View newest = rows(list).getView(0, null, list.getRefreshableView());
        assertEquals("柳工856H 装载机", text(newest, R.id.dev_name));
        assertEquals("2019年", text(newest, R.id.year));
        assertEquals("4200小时", text(newest, R.id.hour));
        assertEquals("18.5万", text(newest, R.id.total_price));
        // Only the first row's tag_bz badge is checked visible and its tag_gjtj badge gone.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.tag_bz).getVisibility());
        assertEquals(View.GONE, newest.findViewById(R.id.tag_gjtj).getVisibility());

        choose(R.id.paixu, "排序", "按价格最高");
        // Sorting by highest price reorders all five rows, leaving the 18.5万 loader last.
        waitForNames("三一SY215C 挖掘机", "卡特彼勒320D 挖掘机", "徐工XS223J 压路机", "小松PC200-8 挖掘机", "柳工856H 装载机");
        choose(R.id.jixing, "机型", "挖掘机");
        // The 机型 selector narrows the sorted list and keeps its order, so the parameters
        // accumulate.
        waitForNames("三一SY215C 挖掘机", "卡特彼勒320D 挖掘机", "小松PC200-8 挖掘机");
        choose(R.id.pingpai, "品牌", "小松");
        waitForNames("小松PC200-8 挖掘机");

        // A pull-down refresh reloads page one, and the count of five shows that the selector
        // parameters are dropped.
        pull(list, true);
        waitFor("all rows again", () -> rows(list).getCount() == 5);

        // 10-20万 is the range with id 2: only the 18.5万 loader lies in it.
        filterPrice("10-20万");
        waitForNames("柳工856H 装载机");
    }

    @Test
    public void quanxinSheBeiFiltersFromPageOneAfterALoadMoreAndOpensTheGoodsDetail() throws Exception {
        // Four rows make up the whole first page of this screen.
        open(QuanxinshebeiActivity.class, 4);
        View newest = rows(list).getView(0, null, list.getRefreshableView());
        assertEquals("三一SY75C 小型挖掘机", text(newest, R.id.dev_name));
        assertEquals("2024款 国四排放", text(newest, R.id.year));

        pull(list, false);
        // A load-more past the last page only raises this toast.
        assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());

        // Filtering after a load-more must still start from page one, so exactly these three rows
        // appear.
        filterPrice("30-50万");
        waitForNames("三一SY75C 小型挖掘机", "徐工XE60DA 小型挖掘机", "柳工CLG856H 装载机");
        // The selector applies on top of the price filter and leaves only the loader.
        choose(R.id.jixing, "机型", "装载机");
        waitForNames("柳工CLG856H 装载机");

        pull(list, true);
        waitFor("all rows again", () -> rows(list).getCount() == 4);
        // Row index 3 is expected to open GoodsDetailActivity2 with the listing id 184 as the
        // intent extra.
        rows(list).getView(3, null, list.getRefreshableView()).performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("184", detail.getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    @Test
    public void erShouJiStillRefreshesOnAPublishOnceItsViewIsRebuilt() throws Exception {
        open(ErShoujiActivity.class, 5);
        choose(R.id.pingpai, "品牌", "小松");
        waitForNames("小松PC200-8 挖掘机");
        // commitNow on detach and then attach tears down and recreates the fragment's view
        // synchronously.
        FragmentManager fm = fragment.getFragmentManager();
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        // The list is looked up again in the recreated view.
        list = fragment.getView().findViewById(R.id.ershoujiList);
        // The 品牌 selection must survive the rebuild.
        waitForNames("小松PC200-8 挖掘机");

        // What each publish screen posts after a release: the list reloads without its filters.
        EventBus.getDefault().post(new EventBean("REFRESHLIST"));
        waitFor("all rows again", () -> rows(list).getCount() == 5);
    }

    @Test
    public void aFilterTapOnABackendWithoutRangesAsksOnceAndStops() {
        // With empty ranges open cannot be used, because it waits for non-empty price ranges, so
        // each screen is built inline.
        ScreenHooks.clearRanges(server);
        Object[][] screens = {{ErShoujiActivity.class, 5}, {QuanxinshebeiActivity.class, 4}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            FragmentActivity a = Robolectric.buildActivity((Class<? extends FragmentActivity>) s[0]).setup().get();
            BaseFragment f = (BaseFragment) a.getSupportFragmentManager().findFragmentById(R.id.listWidget);
            PullToRefreshListView lv = f.getView().findViewById(R.id.ershoujiList);
            // Also waits until the loading dialog has hidden, so the assertion after the tap
            // reflects the tap itself.
            waitFor("the list", () -> rows(lv).getCount() == (int) s[1] && !f.loadDialog.isShowing());

            f.getView().findViewById(R.id.saixuan).performClick();
            // The tap shows the loading dialog straight away, while the ranges are requested.
            assertEquals(true, f.loadDialog.isShowing());
            // The test only requires the loading to end; it checks no filter dialog.
            waitFor("the loading to end", () -> !f.loadDialog.isShowing());
        }
    }
}
