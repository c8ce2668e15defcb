/*
 * Checks course search. The stored master data supplies three hot words, and tapping the first one
 * searches with its text. A typed word then replaces it, and the result counts 2 and 1 come from
 * the server's course titles that hold each word.
 */
package com.misavia.saipustu.hom.a_course;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.tool.FlowView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CourseSearchActTest extends AppTest {

    @Test
    public void aHotWordOrATypedWordFindsTheCoursesThatHoldIt() {
        storeMasterData();
        CourseSearchAct act = Robolectric.buildActivity(CourseSearchAct.class).setup().get();
        FlowView hot = act.findViewById(R.id.hot_words);
        RecyclerView results = act.findViewById(R.id.ab_recycle);
        CourseAdapter adapter = (CourseAdapter) results.getAdapter();
        await(() -> hot.getChildCount() == 3);
        assertEquals("搜索课程", ((EditText) act.findViewById(R.id.search_et)).getHint().toString());

        hot.getChildAt(0).performClick();
        await(() -> adapter.getData().size() == 2);
        // The hot word's own text is sent as searchName, so the two results come from the server's
        // filtering.
        assertEquals("驾驶", server.lastCall("getCourses").body.getString("searchName"));

        ((EditText) act.findViewById(R.id.search_et)).setText("电工");
        tap(act.findViewById(R.id.search_btn));
        // The typed word matches one course, and that course replaces the two earlier results.
        await(() -> adapter.getData().size() == 1);
        assertEquals("低压电工实操", ((CourseAbSet) adapter.getData().get(0)).getTitle());
    }
}
