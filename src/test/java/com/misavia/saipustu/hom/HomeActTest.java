/*
 * Covers the home screen after start-up: its background requests, the version notice, the action
 * and me tabs, and leaving by pressing back twice. Each test signs in or seeds the server and
 * database before building HomeAct. It then reads the server's calls and tables or the views on
 * screen.
 */
package com.misavia.saipustu.hom;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.SpsAp;
import com.misavia.saipustu.hom.a_course.CourseFrag;
import com.misavia.saipustu.list.ActivityAct;
import com.misavia.saipustu.mch.Mch_Content_Act;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HomeActTest extends AppTest {

    @Test
    public void theBackgroundRequestsCarryTheUserAndDeviceAndANewerVersionShowsItsNotice() {
        signIn();
        // Raises the server's Android version so the app's version compares as older and the
        // notice appears.
        server.find("newAlerts", "division", "Android").put("version", "1.1");
        ActivityController<HomeAct> c = Robolectric.buildActivity(HomeAct.class).setup();
        assertTrue(SpsAp.ready);
        // Push tags and alias are set from the signed-in user during setup.
        assertEquals(new HashSet<>(Arrays.asList("stu", "sz01")), JPushInterface.getTags());
        assertEquals("tk-u1", JPushInterface.getAlias());
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(0) instanceof CourseFrag);

        // The device row appears only after the background requests are handled, so the
        // getUserInfo call is recorded by then too.
        await(() -> !server.table("loginInfos").isEmpty());
        JSONObject phone = server.lastCall("getUserInfo").body;
        assertEquals("tk-u1", phone.getString("token"));
        // The phone model is sent as brand and model joined with no space.
        assertEquals(Build.BRAND + Build.MODEL, phone.getString("phone_model"));
        JSONObject device = server.table("loginInfos").getJSONObject(0);
        assertEquals("u1", device.getString("uid"));
        assertEquals(Build.VERSION.RELEASE, device.getString("osVersion"));

        // Advances the main looper by eight seconds so delayed work runs, including what leads to
        // the version dialog.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("1.0", server.lastCall("addNewAlert").body.getString("alert"));
        // The addNewAlert body carries the app's version but no token field.
        assertNull(server.lastCall("addNewAlert").body.getString("token"));
        assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title)).getText().toString());

        // Destroying home clears SpsAp.ready again.
        c.pause().stop().destroy();
        assertFalse(SpsAp.ready);
    }

    @Test
    public void theActionTabShowsTheEntriesOfTheUsersRoleAndOpensThem() {
        // The user's role, set to 03 here, decides which action entries the tab shows, and 18 are
        // expected for it.
        server.find("users", "uid", "u1").put("u_Role", "03");
        signIn();
        // Saves one href row before the screen reads the database.
        AbDaoUtil.saveAllHref(Arrays.asList(new HrefInfo("05", "01", null, "学校简介", "01")));
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        tap(home.findViewById(R.id.ly_sw_action));
        ShadowLooper.idleMainLooper();
        assertEquals("活动", ((TextView) home.topAction.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView grid = home.findViewById(R.id.ab_recycle);
        assertEquals(18, grid.getAdapter().getItemCount());

        // Positions count from 0 in the laid-out grid, and row waits until each one exists.
        row(grid, 3).performClick();  // 03 星禾活动
        assertEquals(ActivityAct.class.getName(), nextStarted().getComponent().getClassName());
        row(grid, 0).performClick();  // 01 关于星禾
        assertEquals(Mch_Content_Act.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theMeTabShowsTheUser() {
        signIn();
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        tap(home.findViewById(R.id.ly_sw_zoe));
        ShadowLooper.idleMainLooper();
        assertEquals("李明", text(home, R.id.zoe_name));
        assertEquals("138****0001", text(home, R.id.zoe_phone));
        assertEquals("邀请码：INV001", text(home, R.id.zoe_invite));
    }

    @Test
    public void backPressedTwiceExits() {
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only arms the exit, and the screen stays open.
        assertTrue(home.exitPending);
        assertFalse(home.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // This security manager turns System.exit into an exception, so the second back's exit can
        // be observed without stopping the JVM. Every other permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        // The screen is finishing even though exit threw, so finish was called before the exit.
        assertTrue(home.isFinishing());
    }
}
