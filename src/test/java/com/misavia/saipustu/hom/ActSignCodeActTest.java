package com.misavia.saipustu.hom;

import android.widget.TextView;
import android.widget.Toast;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActSignCodeActTest extends AppTest {

    /** Keys are tapped as a person would: xUtils drops a click that follows another within 300 ms. */
    private ActSignCodeAct enter(int... keys) throws InterruptedException {
        ActSignCodeAct act = Robolectric.buildActivity(ActSignCodeAct.class).setup().get();
        for (int key : keys) {
            Thread.sleep(310);
            act.findViewById(key).performClick();
        }
        return act;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toasr_textview)).getText().toString();
    }

    @Test
    public void anOpenCodeChecksIn() throws Exception {
        signIn();
        ActSignCodeAct act = enter(R.id.cal_3, R.id.cal_0, R.id.cal_7, R.id.cal_1, R.id.cal_cmt);
        await(act::isFinishing);
        assertEquals("签到成功", toast());
        assertEquals("u1", server.find("checkIns", "code", "3071").getString("uid"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        signIn();
        ActSignCodeAct act = enter(R.id.cal_1, R.id.cal_2, R.id.cal_3, R.id.cal_9, R.id.cal_del, R.id.cal_4, R.id.cal_cmt);
        await(() -> server.lastCall("studentCheckIn") != null && ShadowToast.getLatestToast() != null);
        assertEquals("1234", server.lastCall("studentCheckIn").body.getString("checkCode"));
        assertEquals("签到码无效，请向老师确认", toast());
        assertFalse(act.isFinishing());
        assertTrue(server.table("checkIns").isEmpty());
    }
}
