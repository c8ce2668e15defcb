/*
 * Covers the leave-request flow: the list screen, the form that creates or edits a leave, and
 * revoking from the list. Each step is checked both on screen and in the fake server's leaves
 * table. A second test shows that an empty reason is refused with a toast before any request is
 * sent. The shared fill helper brings the form to the same state in both tests before commit is
 * tapped.
 */
package com.misavia.saipustu.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.LeaveUpdateAct;
import com.misavia.saipustu.tool.CusSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class LeaveListTest extends AppTest {

    @Test
    public void aLeaveIsAskedForEditedAndRevoked() {
        signIn();
        LeaveList list = Robolectric.buildActivity(LeaveList.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        await(() -> rows(rv) == 1);
        // the approved one can be neither edited nor revoked
        assertNotEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.btn_appvbak).getVisibility());

        tap(list.findViewById(R.id.btn_add));
        LeaveUpdateAct form = fill(started(LeaveUpdateAct.class), "家中有事");
        tap(form.findViewById(R.id.btn_commit));
        // Both the form finishing and the second row are awaited, so the new leave is known to be
        // in the list, at row 0, before its texts are read.
        await(() -> form.isFinishing() && rows(rv) == 2);
        assertEquals("课程：安全生产", rowText(rv, 0, R.id.leave_courseinfo));
        assertEquals("1天", rowText(rv, 0, R.id.leave_dayinfo));
        assertEquals("家中有事", server.find("leaves", "leaveNo", "2").getString("leaveReason"));

        row(rv, 0).findViewById(R.id.btn_appvedt).performClick();
        LeaveUpdateAct edit = started(LeaveUpdateAct.class);
        // The course name on the spinner button shows the edit form has been filled from the
        // chosen leave, so the reason can be overwritten.
        await(() -> "安全生产".equals(text(edit, R.id.spinn_btn)));
        ((EditText) edit.findViewById(R.id.leave_reason)).setText("家中有急事");
        tap(edit.findViewById(R.id.btn_commit));
        await(() -> "原因：家中有急事".equals(rowText(rv, 0, R.id.leave_reasoninfo)));
        // Still two rows in the table, so the edit changed the leave instead of adding another.
        assertEquals(2, server.table("leaves").size());

        row(rv, 0).findViewById(R.id.btn_appvbak).performClick();
        // Revoking asks for confirmation in a dialog, and only its confirm button goes on to
        // remove the leave.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(() -> rows(rv) == 1);
        assertNull(server.find("leaves", "leaveNo", "2"));
    }

    @Test
    public void anEmptyReasonIsAskedForAndNothingIsSent() {
        signIn();
        // Built with an empty Intent, so the form carries no leave to edit.
        LeaveUpdateAct form = fill(Robolectric.buildActivity(LeaveUpdateAct.class, new Intent()).setup().get(), "");
        tap(form.findViewById(R.id.btn_commit));
        await(() -> "请输入请假原因".equals(toast()));
        // No saveLeaveData call was recorded at all, so the check fails if the empty reason ever
        // reached the server.
        assertNull(server.lastCall("saveLeaveData"));
    }

    /** Picks the first course and today as start and end, types the reason. */
    private static LeaveUpdateAct fill(LeaveUpdateAct form, String reason) {
        // The spinner holds three items once its data has come; index 1 is the course the first
        // test later sees in the list as 课程：安全生产.
        CusSpinner course = form.findViewById(R.id.select_course);
        await(() -> course.getItems().size() == 3);
        course.selectIndex(1);
        // Each date field opens a picker dialog that is confirmed as it opens, so start and end
        // fall on the same day, which the list shows as 1天.
        for (int id : new int[]{R.id.leave_start, R.id.leave_end}) {
            tap(form.findViewById(id));
            ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        }
        ((EditText) form.findViewById(R.id.leave_reason)).setText(reason);
        return form;
    }
}
