/*
 * Checks the question-and-answer screens against the fake server. Asking from a course's question
 * list stores the question under that course's ID and puts it first after a refresh. A question's
 * detail page shows its answer, posts a new one and leads on to the full answer list.
 */
package com.misavia.saipustu.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.c_sign.AddQAct;
import com.misavia.saipustu.hom.e_zoe.qa.QDtl;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class QListActTest extends AppTest {

    @Test
    public void anAskedQuestionIsStoredAndListedFirst() throws Exception {
        signIn();
        // The ID extra c1 is the course the new question must be stored under, as the courseId
        // check below shows.
        QListAct act = Robolectric.buildActivity(QListAct.class, new Intent().putExtra("ID", "c1")).setup().get();
        RecyclerView list = act.findViewById(R.id.ab_recycle);
        await(() -> list.getAdapter().getItemCount() == 1);

        tap(act.findViewById(R.id.btn_add));
        AddQAct ask = started(AddQAct.class);
        ((EditText) ask.findViewById(R.id.q_title)).setText("倒车入库怎么练？");
        ((EditText) ask.findViewById(R.id.q_content)).setText("总是压线");
        tap(ask.findViewById(R.id.btn_commit));
        await(() -> list.getAdapter().getItemCount() == 2);
        // The server row is read only after the second item is listed, so it is known to be stored
        // by then.
        assertEquals("c1", server.find("questions", "q_tl", "倒车入库怎么练？").getString("courseId"));

        act.onRefresh();
        // A getQAs count of at least two shows that the refresh made its own request, and row 0
        // must also be laid out before its text is read.
        await(() -> calls("getQAs") >= 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("倒车入库怎么练？", text(act, R.id.tm_q_content));
    }

    @Test
    public void aQuestionShowsItsAnswersAndTakesANewOne() throws Exception {
        signIn();
        // The detail screen gets the seeded question q1 as JSON in its INFO extra.
        Intent intent = new Intent().putExtra("INFO", server.find("questions", "q_id", "q1").toJSONString());
        QDtl act = Robolectric.buildActivity(QDtl.class, intent).setup().get();
        RecyclerView answers = act.findViewById(R.id.answer_recy);
        await(() -> act.findViewById(R.id.tm_eva_content) != null);
        assertEquals("九十分及格。", text(act, R.id.tm_eva_content));

        ((EditText) act.findViewById(R.id.answer_et)).setText("理论考试一百题");
        tap(act.findViewById(R.id.answer_btn));
        await(() -> answers.getAdapter().getItemCount() == 2);
        // The new answer is found on the server under the ID a2.
        assertEquals("理论考试一百题", server.find("answers", "a_id", "a2").getString("a_ct"));
        tap(act.findViewById(R.id.more_answer));
        AList all = started(AList.class);
        RecyclerView rows = all.findViewById(R.id.ab_recycle);
        // A laid-out second row means both answers are in the full list before the new one's text
        // is checked.
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("理论考试一百题", text(all, R.id.tm_eva_content));
    }
}
