package com.misavia.saipustu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.tool.util.LocalStore;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the application (SpsAp) starts as on a phone, ApiConfig.baseUrl points
 * at the stand-in server on 127.0.0.1 with fresh seed data, and the statics that outlive one test in
 * Robolectric's shared class loader are reset afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    /** The codes of the replies the app has received, in order. */
    protected final List<String> replies = new ArrayList<>();

    @Subscribe
    public void onReply(xNtRsp reply) {
        replies.add(reply.getWhat());
    }

    /** Waits until the app has received (and handled) the reply to the request with this code. */
    public void awaitReply(String what) {
        await(() -> replies.contains(what));
    }

    @Before
    public void pointAtStubServer() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/server")).start(0);
        } else {
            server.reset();
        }
        ApiConfig.baseUrl = server.baseUrl();
        xEbs.register(this);
    }

    @After
    public void resetStatics() throws Exception {
        xSP.clear();
        ApiConfig.lastRspCode = "0";
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(ARouter.class, "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        setStatic(Class.forName("com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
        java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic(AbDaoUtil.class, "dbManager", null);
        setStatic(AbDaoUtil.class, "daoConfig", null);
        setStatic(com.att.amzlibra.util.xToa.class, "mToast", null);
        setStatic(com.misavia.saipustu.SpsAp.class, "ready", false);
        clickGuardOff();
    }

    /** xUtils drops an @Event click that comes within 300 ms of the last one, across screens too. */
    private static void clickGuardOff() throws Exception {
        setStatic(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
    }

    /** Clicks the view as a user would, however soon after the last click. */
    public static void tap(View view) {
        try {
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
        xSP.put(LocalStore.MASTER_DATA_KEY, JSON.toJSONString(stubserver.StartApi.masterData(server)));
    }

    /** Runs the main looper until the condition holds (replies from the server arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /** The activity that the app started last (through the router or an intent), created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Class<T> type) {
        await(() -> Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.content.Intent intent = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the app's latest toast (xToa shows its own view), or null before any. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.att.amzlibra.R.id.toasr_textview)).getText().toString();
    }

    /** The text of the view with the given id. */
    public static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
