/*
 * Checks that opening a push notification routes by the code in its extras. open delivers the
 * notification through the JPushInterface stub and reports the screen that was started, with its
 * TAB_MODEL extra, or INFO when there is none. Codes P_02, P_04 and P_05 are checked only after
 * sign-in, and an unknown code goes home.
 */
package com.misavia.saipustu.push;

import android.app.Application;
import android.content.Intent;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.SpsAp;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.list.BillList;
import com.misavia.saipustu.tool.util.RouteNav;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;

public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen (and its INFO extra) that opening a notification with this code starts. */
    private String open(String code) {
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "通知", "内容", "{\"code\":\"" + code + "\"}");
        Intent intent = nextStarted();
        // A missing INFO extra shows as null in the result, as in .list.BillList null.
        String extra = intent.hasExtra(RouteNav.TAB_MODEL) ? intent.getStringExtra(RouteNav.TAB_MODEL) : intent.getStringExtra("INFO");
        return intent.getComponent().getShortClassName() + " " + extra;
    }

    @Test
    public void eachPushCodeOpensItsScreenAndAnUnknownOneHome() {
        // The app is marked ready here. In the second test it is not, and the push goes through
        // HomeAct before reaching BillList.
        SpsAp.ready = true;
        assertEquals(".list.MsgTypeListAct null", open("P_01"));
        assertEquals(".list.ActivityAct MY", open("P_06"));
        assertEquals(".list.BillList null", open("P_07"));
        signIn();
        assertEquals(".hom.e_zoe.AbTabAct " + RouteNav.TAB_MODEL_COL, open("P_02"));
        assertEquals(".hom.e_zoe.AbTabAct " + RouteNav.TAB_MODEL_ZONE, open("P_04"));
        assertEquals(".hom.e_zoe.AbTabAct " + RouteNav.TAB_MODEL_QA, open("P_05"));
        assertEquals(".hom.HomeAct null", open("P_99"));
    }

    @Test
    public void aPushOpenedBeforeTheAppRunsGoesHomeAndOnToItsScreen() {
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "通知", "内容", "{\"code\":\"P_07\"}");
        started(HomeAct.class);
        assertEquals(BillList.class.getName(), nextStarted().getComponent().getClassName());
    }
}
