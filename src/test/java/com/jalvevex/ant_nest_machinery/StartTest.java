/*
 * Starts MainActivity as the launcher does and waits until the home page has been filled from the
 * backend. It then checks the city, the banner, the categories, the hot goods, the four goods
 * groups, the notices and the favourites list. Last, it draws the whole window into
 * target/home.png. Native graphics make the drawing real, and the tall screen lets every list lay
 * out its rows.
 */
package com.jalvevex.ant_nest_machinery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.activity.base.Constant;
import com.jalvevex.ant_nest_machinery.bean.IndexGroupBean;
import com.jalvevex.ant_nest_machinery.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher shows the located city and every part of the home page filled from the backend. Also the
 * README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1600dp")
public class StartTest extends AppTestBase {

    /**
     * Returns 0 while the list has no adapter yet, so waitFor can poll before the data arrives
     * instead of throwing.
     */
    private static int count(MainActivity main, int listId) {
        AdapterView<?> list = main.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void launcherShowsTheHomePageFromTheBackend() throws Exception {
        // setup() runs create, start, resume and the first layout, so findViewById works right
        // after it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup notices = main.findViewById(R.id.marqueeView);
        // The favourites list fills in last on this page; with the three marquee notices present,
        // every other section has loaded too.
        waitFor("the home page", () -> count(main, R.id.index_favorite_product_lv) > 0 && notices.getChildCount() == 3);
        assertEquals("郑州市", ((TextView) main.findViewById(R.id.top_loc_tv)).getText().toString());
        // The located city is stored as the id "1" in preferences, next to its name shown at the
        // top.
        assertEquals("1", PreferenceUtil.getCityIDPreference(main, Constant.CONFIG_PREFERENCE_CITY_ID));
        // The banner view wraps a ViewPager as its first child; its adapter count is the number of
        // banner pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(10, count(main, R.id.index_goods_category_gv));
        assertEquals(4, count(main, R.id.index_hot_goods_lv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_actionbar).getVisibility());
        ListView groups = main.findViewById(R.id.index_goods_grouping_lv);
        String[] titles = {"附近求租", "精品二手机", "配件商城", "全新设备"};
        for (int g = 0; g < titles.length; g++) {
            assertEquals(titles[g], ((IndexGroupBean) groups.getAdapter().getItem(g)).getGroup_title());
            // getChildAt returns only rows the ListView has laid out; the w480dp-h1600dp screen
            // makes all four group rows fit, otherwise this could be null.
            AdapterView<?> rows = groups.getChildAt(g).findViewById(R.id.item_goods_grouping_gv);
            assertTrue(titles[g], rows.getAdapter().getCount() > 0);
        }
        assertEquals("端午节期间配件商城正常发货", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals(10, count(main, R.id.index_favorite_product_lv));

        View decor = main.getWindow().getDecorView();
        // The size comes from the laid-out decor view; setup() has already measured it, so both
        // sides are above zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing, because FileOutputStream does not create
        // parent directories.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value 100 is ignored; try-with-resources closes the
            // file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
