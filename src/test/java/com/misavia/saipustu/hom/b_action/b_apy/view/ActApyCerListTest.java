/*
 * Drives the certificate-application list through a full cycle against the server. It checks that
 * the one existing row is locked, adds an application by ticking one certificate type, and edits
 * it by ticking the second. It then deletes the application and checks that the server table no
 * longer holds it. The tick helper serves both the add and edit steps and assumes the form shows
 * exactly two certificate types.
 */
package com.misavia.saipustu.hom.b_action.b_apy.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActApyCerListTest extends AppTest {

    @Test
    public void aCertificateIsAppliedForEditedAndCancelled() {
        signIn();
        ActApyCerList list = Robolectric.buildActivity(ActApyCerList.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        // Starting from one row matters: the add step later expects two rows, and the delete step
        // expects the count to return to one.
        await(() -> rows(rv) == 1);
        // an accepted application can no longer be changed
        assertNotEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.op_lay).getVisibility());

        tap(list.findViewById(R.id.btn_add));
        ActUpdateApy form = started(ActUpdateApy.class);
        tick(form, 1);
        tap(form.findViewById(R.id.btn_commit));
        // Both conditions are needed, because the form finishing alone does not show that the list
        // has reloaded with the new row at index 0.
        await(() -> form.isFinishing() && rows(rv) == 2);
        assertEquals("申请证书：消防设施操作员证", rowText(rv, 0, R.id.tm_content));

        row(rv, 0).findViewById(R.id.btn_contact).performClick();
        ActUpdateApy edit = started(ActUpdateApy.class);
        // tick(edit, 0) ticks row 0 and returns row 1's box, so this checks that the type chosen
        // when adding (row 1) is still ticked when editing starts.
        assertTrue(tick(edit, 0).isChecked());
        tap(edit.findViewById(R.id.btn_commit));
        await(() -> "申请证书：安全员证、消防设施操作员证".equals(rowText(rv, 0, R.id.tm_content)));

        row(rv, 0).findViewById(R.id.btn_bill).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(() -> rows(rv) == 1);
        // The new application is expected under id 2; a null lookup shows the delete reached the
        // server and not just the list.
        assertNull(server.find("apyCers", "id", "2"));
    }

    /** Ticks the certificate in the row once the types are shown; returns the other row's box. */
    private static CheckBox tick(ActUpdateApy form, int row) {
        RecyclerView rv = form.findViewById(R.id.ab_recycle);
        await(() -> rv.getChildCount() == 2);
        rv.getChildAt(row).findViewById(R.id.checkid).performClick();
        // 1 - row picks the other of the two rows: 0 gives 1 and 1 gives 0.
        return rv.getChildAt(1 - row).findViewById(R.id.checkid);
    }
}
