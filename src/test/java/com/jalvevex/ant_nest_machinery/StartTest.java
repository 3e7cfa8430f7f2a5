package com.jalvevex.ant_nest_machinery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher shows the home page filled from the backend. Also the README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1600dp")
public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsTheHomePageFromTheBackend() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        GridView categories = activity.findViewById(R.id.index_goods_category_gv);
        ListView groups = activity.findViewById(R.id.index_goods_grouping_lv);
        waitFor("the home lists", () -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0
                && groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        TextView city = activity.findViewById(R.id.top_loc_tv);
        assertEquals("郑州市", city.getText().toString());
        assertTrue(groups.getAdapter().getCount() >= 4);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
