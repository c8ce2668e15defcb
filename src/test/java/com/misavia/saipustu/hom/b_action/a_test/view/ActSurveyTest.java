/*
 * Answers the survey that row 1 of the waiting list opens before its exam. The teacher's name
 * loads first, and a commit without answers names the first unanswered item. After option 2 is
 * picked and a comment typed, the commit stores the answers and opens ActExam.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

public class ActSurveyTest extends AppTest {

    @Test
    public void theSurveyBeforeAnExamIsAnswered() {
        signIn();
        storeMasterData();
        ActTest tests = Robolectric.buildActivity(ActTest.class).setup().get();
        RecyclerView waiting = tests.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ab_recycle);
        await(() -> rows(waiting) == 2);
        waiting.getChildAt(1).findViewById(R.id.test_opbtn).performClick();

        ActSurvey survey = started(ActSurvey.class);
        await(() -> "教学老师：王老师".equals(text(survey, R.id.survey_teacher)));
        tap(survey.findViewById(R.id.btn_commit));
        // The toast names item 1 by its title, so the check stops at the first unanswered item.
        await(() -> "请完成第1项：教学态度".equals(toast()));

        RecyclerView item = survey.findViewById(R.id.surveyitemView).findViewById(R.id.main_lay).findViewById(R.id.ab_recycle);
        item.getChildAt(2).findViewById(R.id.radioid).performClick();
        // Idled so that the radio selection takes effect before the comment is typed and
        // committed.
        ShadowLooper.idleMainLooper();
        ((EditText) survey.findViewById(R.id.add_input)).setText("希望多安排实操");
        tap(survey.findViewById(R.id.btn_commit));
        started(ActExam.class);
        JSONObject answered = server.table("surveyAnswers").getJSONObject(0).getJSONArray("surveyItems").getJSONObject(0);
        // Option 2 of the first item is stored as checked with the value 1, together with the
        // typed comment.
        assertEquals("1", answered.getJSONArray("rdOptions").getJSONObject(2).getString("isChecked"));
        assertEquals("希望多安排实操", answered.getString("itemAddContent"));
    }
}
