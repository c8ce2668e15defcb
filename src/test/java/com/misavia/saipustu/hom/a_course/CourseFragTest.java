/*
 * Opens the signed-in home screen and checks the course tab. The tab lists the server's four
 * courses and writes the normal and soldier category lists to xSP. It also shows a check-in
 * button, and tapping that button opens ActSignCodeAct.
 */
package com.misavia.saipustu.hom.a_course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.ActSignCodeAct;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseFragTest extends AppTest {

    @Test
    public void theCourseTabShowsTheServersCoursesKeepsTheCategoriesAndOffersTheOpenCheckIn() {
        signIn();
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        RecyclerView courses = home.findViewById(R.id.course_recy);
        // Both conditions are awaited together because the course rows and the check-in button can
        // become ready at different times.
        await(() -> courses.getAdapter().getItemCount() == 4 && home.findViewById(R.id.course_sign).getVisibility() == View.VISIBLE);

        // most watched first
        assertEquals("低压电工实操", ((CourseAbSet) ((CourseAdapter) courses.getAdapter()).getItem(0)).getTitle());
        // The category lists are saved after the tab loads, so the test waits until neither key is
        // empty before reading them.
        await(() -> !"".equals(xSP.get(LocalStore.COURSE_CLS_SOD_KEY, "")) && !"".equals(xSP.get(LocalStore.COURSE_CLS_NOR_KEY, "")));
        assertTrue(((String) xSP.get(LocalStore.COURSE_CLS_NOR_KEY, null)).contains("小型汽车"));
        assertTrue(((String) xSP.get(LocalStore.COURSE_CLS_SOD_KEY, null)).contains("退役转岗"));

        tap(home.findViewById(R.id.course_sign));
        started(ActSignCodeAct.class);
    }
}
