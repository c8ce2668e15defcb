/*
 * Checks that choosing a second-level course category opens the course list filtered to that
 * category. The category tree is seeded into local storage before the screen is built. A row tap
 * starts the list screen, and the list's request, its first row and its type button are then
 * compared with the fake server's data.
 */
package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;

import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CourseClsActTest extends AppTest {

    @Test
    public void aSecondLevelCategoryOpensTheListOfItsCourses() {
        // Stored before setup() so the categories are already present when the activity is
        // created. Only the courseCls rows whose t_model is NOR go in.
        xSP.put(LocalStore.COURSE_CLS_NOR_KEY, server.where("courseCls", "t_model", "NOR").toString());
        CourseClsAct cls = Robolectric.buildActivity(CourseClsAct.class).setup().get();
        RecyclerView second = cls.findViewById(R.id.sec_type);
        // the first category (驾驶技能) is open: 小型汽车, 大型客车
        assertEquals(2, second.getAdapter().getItemCount());
        second.findViewHolderForAdapterPosition(0).itemView.performClick();

        CourListAct list = started(CourListAct.class);
        RecyclerView courses = list.findViewById(R.id.ab_recycle);
        await(() -> server.lastCall("getCourses") != null && ((CourseAdapter) courses.getAdapter()).getData().size() == 1);
        assertEquals("小型汽车科目一精讲", ((CourseAbSet) ((CourseAdapter) courses.getAdapter()).getData().get(0)).getTitle());
        assertEquals("0101", server.lastCall("getCourses").body.getString("t_scode"));
        assertEquals("驾驶技能", ((android.widget.Button) list.findViewById(R.id.type_sp)).getText().toString());
    }
}
