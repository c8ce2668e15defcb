/*
 * Checks the evaluation list. Liking a row is stored as a collection of type 05, and the raised
 * count shows after a refresh. An evaluation written in EvaAct, with a rating and a text, appears
 * at the top of the list.
 */
package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.EvaAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SpEvltListActTest extends AppTest {

    @Test
    public void aLikeIsStoredAndShowsAfterRefresh() {
        signIn();
        SpEvltListAct act = Robolectric.buildActivity(SpEvltListAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.ab_recycle);
        // Read right after setup without waiting, so the first page must already be on screen by
        // then.
        assertEquals("课程安排合理", rowText(rv, 0, R.id.tm_eva_content));
        assertEquals("1", rowText(rv, 0, R.id.tm_eva_retcount));
        row(rv, 0).findViewById(R.id.tm_eva_retcount).performClick();
        awaitReply("OP_EVA_1");

        act.onRefresh();
        // Exactly two getSpEva calls, one before and one from onRefresh, must be made before the
        // count is read.
        await(() -> calls("getSpEva") == 2);
        await(() -> "2".equals(rowText(rv, 0, R.id.tm_eva_retcount)));
        assertEquals("05", server.find("collections", "id", "e2").getString("type"));
    }

    @Test
    public void anEvaluationAddedThroughEvaActShowsInTheList() {
        signIn();
        SpEvltListAct act = Robolectric.buildActivity(SpEvltListAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.ab_recycle);
        // Row 1 is fetched only to be sure both seeded rows are there, so the count can rise to
        // three.
        row(rv, 1);
        tap(act.findViewById(R.id.btn_add));
        EvaAct eva = started(EvaAct.class);
        ((RatingBar) eva.findViewById(R.id.eva_rate)).setRating(4);
        ((EditText) eva.findViewById(R.id.eva_edt)).setText("食堂饭菜不错");
        tap(eva.findViewById(R.id.cmt_btn));
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("食堂饭菜不错", rowText(rv, 0, R.id.tm_eva_content));
        assertEquals(4f, ((RatingBar) row(rv, 0).findViewById(R.id.eva_rate)).getRating(), 0);
    }
}
