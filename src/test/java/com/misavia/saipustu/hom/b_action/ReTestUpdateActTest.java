/*
 * Applies for a re-test from a list of three courses. The course at index 2 has an unpaid fee and
 * is refused with a toast before any stuResit request is made. The course at index 1, c1, is sent
 * and stored with the typed reason.
 */
package com.misavia.saipustu.hom.b_action;

import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.tool.CusSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReTestUpdateActTest extends AppTest {

    @Test
    public void aReTestIsAppliedForOnlyWhenItsFeeIsPaid() {
        signIn();
        ReTestUpdateAct form = Robolectric.buildActivity(ReTestUpdateAct.class).setup().get();
        CusSpinner course = form.findViewById(R.id.select_course);
        await(() -> course.getItems().size() == 3);
        ((EditText) form.findViewById(R.id.et_reason)).setText("考试当天生病");

        course.selectIndex(2);
        tap(form.findViewById(R.id.btn_commit));
        await(() -> "请先缴纳补考费用".equals(toast()));
        assertNull(server.lastCall("stuResit"));

        course.selectIndex(1);
        tap(form.findViewById(R.id.btn_commit));
        await(form::isFinishing);
        assertEquals("考试当天生病", server.find("resits", "courseNo", "c1").getString("reason"));
    }
}
