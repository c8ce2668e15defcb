/*
 * Checks the check-in code screen by tapping its keypad keys in order. The digits build the code,
 * cal_del removes the last digit and cal_cmt sends it. A valid code closes the screen and records
 * a check-in for the signed-in user. An invalid one shows the server's message and records
 * nothing.
 */
package com.misavia.saipustu.hom;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActSignCodeActTest extends AppTest {

    private ActSignCodeAct enter(int... keys) {
        ActSignCodeAct act = Robolectric.buildActivity(ActSignCodeAct.class).setup().get();
        for (int key : keys) {
            tap(act.findViewById(key));
        }
        return act;
    }

    @Test
    public void anOpenCodeChecksIn() {
        signIn();
        // The digits 3, 0, 7, 1 send code 3071, which the server accepts and stores against u1.
        ActSignCodeAct act = enter(R.id.cal_3, R.id.cal_0, R.id.cal_7, R.id.cal_1, R.id.cal_cmt);
        await(act::isFinishing);
        await(() -> "签到成功".equals(toast()));
        assertEquals("u1", server.find("checkIns", "code", "3071").getString("uid"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        signIn();
        // Keys 1, 2, 3, 9, delete, 4 give 1234, because the delete drops the 9, as the server's
        // recorded checkCode shows.
        ActSignCodeAct act = enter(R.id.cal_1, R.id.cal_2, R.id.cal_3, R.id.cal_9, R.id.cal_del, R.id.cal_4, R.id.cal_cmt);
        await(() -> "签到码无效，请向老师确认".equals(toast()));
        assertEquals("1234", server.lastCall("studentCheckIn").body.getString("checkCode"));
        assertFalse(act.isFinishing());
        assertTrue(server.table("checkIns").isEmpty());
    }
}
