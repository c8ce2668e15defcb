/*
 * Shared setup for the app's Robolectric tests. Before each test it starts the in-process server
 * once, or resets it, aims ApiConfig at it, and registers the test object on the app's event bus
 * so it sees every reply. Helpers let a test tap views, run the main looper until a condition
 * holds, follow started activities, and read views and server tables. After each test it clears,
 * by reflection, the static state held by the preferences, router, event bus, database helper,
 * toast and click guard, so the next test starts like a fresh launch.
 */
package com.misavia.saipustu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StartApi;
import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the application (SpsAp) starts as on a phone, ApiConfig.baseUrl points
 * at the stand-in server on 127.0.0.1 with fresh seed data, and the statics that outlive one test in
 * Robolectric's shared class loader are reset afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server serves every test in the run. It is created on the first test and only
     * reset after that.
     */
    protected static StubServer server;

    /** The codes of the replies the app has received, in order. */
    protected final List<String> replies = new ArrayList<>();

    /** Gets each reply on the main thread after the app's own subscribers have handled it. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void onReply(xNtRsp reply) {
        // Stores only the code, not the message. awaitReply therefore cannot tell two replies with
        // the same code apart and succeeds on the first.
        replies.add(reply.getWhat());
    }

    /** Waits until the app has received (and handled) the reply to the request with this code. */
    public void awaitReply(String what) {
        // Checks the whole list, so a matching reply received earlier in the same test already
        // satisfies the wait.
        await(() -> replies.contains(what));
    }

    @Before
    public void pointAtStubServer() throws Exception {
        if (server == null) {
            // Only the first test pays for creating the server. Later tests reuse it and call
            // reset.
            server = new StubServer(new File("stubs/server")).start(0);
        } else {
            server.reset();
        }
        // Set before every test because the app builds its request addresses from this static
        // field.
        ApiConfig.baseUrl = server.baseUrl();
        // Registers this test as a subscriber, so onReply and any @Subscribe methods in subclasses
        // receive events.
        xEbs.register(this);
    }

    @After
    public void resetStatics() throws Exception {
        // Every reset below must name a field or method that really exists. A renamed one throws
        // here, failing this test's teardown and leaving the old state in place for the next test.
        xSP.clear();
        ApiConfig.lastRspCode = "0";
        // With the default instance nulled, the next EventBus.getDefault builds a new bus.
        // Subscribers from finished tests and activities are dropped with it.
        setStatic(EventBus.class, "defaultInstance", null);
        // ARouter keeps its init flags and route tables in statics. Clearing them together lets
        // the application initialise the router again on its next start.
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
        // Warehouse.clear is not reachable from here, so it is made accessible and invoked with a
        // null receiver as a static method.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // Nulling the manager and its config makes AbDaoUtil open the database afresh, which
        // SplashActTest also does by hand.
        setStatic(AbDaoUtil.class, "dbManager", null);
        setStatic(AbDaoUtil.class, "daoConfig", null);
        setStatic(xToa.class, "mToast", null);
        // false matches a process whose application has not started yet. HomeActTest checks that
        // home sets this flag and clears it.
        setStatic(SpsAp.class, "ready", false);
        clickGuardOff();
    }

    /** xUtils drops an @Event click that comes within 300 ms of the last one, across screens too. */
    private static void clickGuardOff() throws Exception {
        // Zeroing the last click time makes the next click count as more than 300 ms after the
        // previous one, whatever the real clock says.
        setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
    }

    /** Clicks the view as a user would, however soon after the last click. */
    public static void tap(View view) {
        try {
            // Reflection failures are rethrown unchecked, so tests can call tap without a throws
            // clause.
            clickGuardOff();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    /** Stores the seeded user as the logged-in one, as the app does after logging in. */
    public static void signIn() {
        xSP.put(LocalStore.USER_INFO_KEY, server.find("users", "uid", "u1").toJSONString());
    }

    /** Stores the server's master data, as the app's start does. */
    public static void storeMasterData() {
        xSP.put(LocalStore.MASTER_DATA_KEY, JSON.toJSONString(StartApi.masterData(server)));
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on it). */
    public static void await(BooleanSupplier condition) {
        // Allows twenty seconds of wall-clock time. Each round advances the looper by 16 ms of
        // scheduled work, then sleeps 20 ms so background threads can post their replies.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The condition is checked after idling, so even one that already holds runs the
            // looper once before returning.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A timeout fails the test instead of returning, so callers can use the awaited state
        // right away.
        fail("condition not met in time");
    }

    /** The intent of the next activity that the app started (through the router or an intent), once it has. */
    public static Intent nextStarted() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // peek leaves the intent queued while waiting, and get then removes it. Each call
        // therefore consumes exactly one started activity.
        await(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The activity that the app started next, created and resumed. */
    public static <T extends Activity> T started(Class<T> type) {
        Intent intent = nextStarted();
        // Any other activity fails the test and names what was started instead. The same intent is
        // passed on, so the new activity sees its extras.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the app's latest toast (xToa shows its own view), or null before any. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Reads the text from inside the toast's custom view by xToa's view id. The cast fails if
        // that view is not a TextView.
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.att.amzlibra.R.id.toasr_textview)).getText().toString();
    }

    /** The text of the view with the given id. */
    public static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The rows that the list holds. */
    public static int rows(RecyclerView rv) {
        // Counts the adapter's data list rather than its item count, so header, footer and empty
        // views are not included.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    /** The row view at the position, once the list has laid it out (not its empty view). */
    public static View row(RecyclerView rv, int position) {
        await(() -> {
            // Scrolls only once the adapter holds the position, so for a list that is empty or
            // still loading the wait simply goes on.
            if (rv.getAdapter().getItemCount() > position) {
                rv.scrollToPosition(position);
            }
            // A list with no data shows BaseQuickAdapter's empty view, which must not be mistaken
            // for a row at that position.
            return rv.findViewHolderForAdapterPosition(position) != null
                    && rv.getAdapter().getItemViewType(position) != BaseQuickAdapter.EMPTY_VIEW;
        });
        // The holder is looked up again here because the one found inside the condition is not
        // kept.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the row view with the given id. */
    public static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** The shown TextView with exactly this text under the view, or null. */
    public static TextView shown(View root, String text) {
        // Searches depth-first and returns the first match. A hidden group's children are still
        // visited, but each fails isShown itself.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView with exactly this text on the screen, once there is one. */
    public static TextView awaitText(Activity activity, String text) {
        // The search runs once more to return the view, because the awaited condition only yields
        // a boolean.
        await(() -> shown(activity.getWindow().getDecorView(), text) != null);
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** How many requests of this name the server has received. */
    public static long calls(String name) {
        // Streams the call list while holding its monitor, because requests can be recorded on
        // other threads while a test counts them.
        synchronized (server.calls) {
            return server.calls.stream().filter(c -> c.name.equals(name)).count();
        }
    }

    /**
     * Sets a static field of any visibility. The value must match the field's type, for example 0L
     * for a long.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
