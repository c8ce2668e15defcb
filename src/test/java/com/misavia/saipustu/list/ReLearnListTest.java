/*
 * Runs a re-learn request through its list and form. One seeded request shows first. A new one for
 * the course at spinner index 1 is added with a reason and shows at the top as awaiting review.
 * Deleting it through the confirm dialog leaves one row on screen and one in the server table.
 */
package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.ReLearnUpdateAct;
import com.misavia.saipustu.tool.CusSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class ReLearnListTest extends AppTest {

    @Test
    public void aReLearnIsAskedForListedAndDeleted() {
        signIn();
        ReLearnList list = Robolectric.buildActivity(ReLearnList.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        await(() -> rows(rv) == 1);

        tap(list.findViewById(R.id.btn_add));
        ReLearnUpdateAct form = started(ReLearnUpdateAct.class);
        CusSpinner course = form.findViewById(R.id.select_course);
        await(() -> course.getItems().size() == 3);
        course.selectIndex(1);
        ((EditText) form.findViewById(R.id.et_reason)).setText("缺课较多");
        tap(form.findViewById(R.id.btn_commit));
        await(() -> rows(rv) == 2);
        assertEquals("课程：安全生产", rowText(rv, 0, R.id.info_a));
        assertEquals("状态：待审核", rowText(rv, 0, R.id.info_c));

        row(rv, 0).findViewById(R.id.btn_appvbak).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(() -> rows(rv) == 1);
        // One row is left in relearns, so only the new request was deleted and the seeded one is
        // kept.
        assertEquals(1, server.table("relearns").size());
    }
}
