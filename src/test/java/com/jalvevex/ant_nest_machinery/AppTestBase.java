package com.jalvevex.ant_nest_machinery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process once and reset before each test.
 * The settings point the app at it before AppClient is first loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    /** The launcher a test started with launch(); it is closed after the test. */
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("api.upgrade.url", "http://127.0.0.1:" + server.port() + "/app/system/upgrade?");
        }
    }

    /**
     * The stand-in goes back to its seed, and the app starts as a fresh app would: from a fresh EventBus (the screens
     * of earlier tests are never destroyed and would otherwise still answer this test's events), and with ButterKnife's
     * @OnClick listeners enabled (they ignore clicks until a runnable they post re-enables them, and an earlier test's
     * end drops that runnable).
     */
    @Before
    public void reset() throws ReflectiveOperationException {
        server.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void closeTheLauncher() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected void launch() {
        controller = startLauncher();
        main = controller.get();
    }

    /** A new launcher, once its home tab's version check has toasted its answer, so that it lands on no later toast check. */
    private static ActivityController<MainActivity> startLauncher() {
        ShadowToast.reset();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the home tab's version check", () -> ShadowToast.showedToast("没有需要更新的版本"));
        return launcher;
    }

    protected void openMineTab() {
        launch();
        tap(main, R.id.main_tab_mine);
    }

    /** The mine tab of this user, once it shows the user's info. */
    protected void openMineTabAs(String mobile) {
        TestUsers.login(mobile);
        openMineTab();
        waitFor("the user info", () -> text(main, R.id.mine_identityTv).startsWith("邀请码:"));
    }

    /** Taps the row of the mine tab of a new launcher (the user is logged in) and starts the screen it opens. */
    protected static <T extends Activity> T openFromMine(int id, Class<T> screen) {
        MainActivity main = startLauncher().get();
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(id).performClick();
        return open(shadowOf(main).getNextStartedActivity(), screen);
    }

    /** Starts the screen an intent opens, as the system would, once it is the screen expected. */
    protected static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap, then the frame after it (the bound clicks ignore a second tap in the same frame). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The text of the view with this id in an activity or under a view. */
    protected static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers from the stand-in arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A pull on a pull-to-refresh list, as the user's gesture calls the screen's listener: down refreshes, up loads more. */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView ptr, boolean down) throws ReflectiveOperationException {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
        if (down) {
            l.onPullDownToRefresh(ptr);
        } else {
            l.onPullUpToRefresh(ptr);
        }
    }

    /** The listener the screen gave the refresh layout, as a pull calls it. */
    protected static Object listener(SmartRefreshLayout refresh, String name) throws ReflectiveOperationException {
        Field f = SmartRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(refresh);
    }
}
