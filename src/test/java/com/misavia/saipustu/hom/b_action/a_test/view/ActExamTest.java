package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.misavia.saipustu.ApplyHelp.rows;
import static com.misavia.saipustu.ApplyHelp.tap;
import static com.misavia.saipustu.ApplyHelp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1500dp")
public class ActExamTest extends AppTest {

    @Test
    public void anExamIsTakenOnTheClockAndScoredByTheServer() {
        signIn();
        storeMasterData();
        ActTest tests = Robolectric.buildActivity(ActTest.class).setup().get();
        List<Fragment> tabs = tests.getSupportFragmentManager().getFragments();
        RecyclerView waiting = tabs.get(0).getView().findViewById(R.id.ab_recycle);
        await(() -> rows(waiting) == 2);
        assertEquals("开始考试", opText(waiting));
        waiting.getChildAt(0).findViewById(R.id.test_opbtn).performClick();

        ActExam exam = started(ActExam.class);
        RecyclerView questions = exam.findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() == 3);
        answer(questions, 0, "报警");
        answer(questions, 1, "安全帽", "防护手套");
        answer(questions, 2, "正确");
        await(() -> text(exam, R.id.counting).startsWith("剩余时间：29分"));

        tap(exam.findViewById(R.id.btn_commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(exam::isFinishing);
        assertEquals("考试成绩：67分", toast());
        RecyclerView taken = tabs.get(1).getView().findViewById(R.id.ab_recycle);
        await(() -> rows(waiting) == 1 && rows(taken) == 2);
        assertEquals("67", opText(taken));
        assertEquals("67", server.find("tests", "testNo", "1001").getString("testScore"));
    }

    @Test
    public void aTestToSignIsSubmittedWithItsSignatureOnlyOnceSigned() {
        signIn();
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1002").toJSONString());
        ActExam exam = Robolectric.buildActivity(ActExam.class, in).setup().get();
        RecyclerView questions = exam.findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() == 2);
        answer(questions, 0, "安全第一、预防为主");
        answer(questions, 1, "正确");
        tap(exam.findViewById(R.id.btn_commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();

        SignForTestAct sign = started(SignForTestAct.class);
        tap(sign.findViewById(R.id.cmt_btn));
        assertEquals("请先签名", toast());
        SignaturePad pad = sign.findViewById(R.id.signhandview);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 60, 0));
        tap(sign.findViewById(R.id.cmt_btn));
        await(() -> sign.isFinishing() && exam.isFinishing());
        assertEquals("考试成绩：100分", toast());
        JSONObject stored = server.find("testResults", "testNo", "1002");
        assertTrue(stored.getIntValue("signFile") > 0);
    }

    private static String opText(RecyclerView tests) {
        return ((TextView) tests.getChildAt(0).findViewById(R.id.test_opbtn)).getText().toString();
    }

    /** Ticks the options with the names in the question's row. */
    static void answer(RecyclerView questions, int row, String... names) {
        RecyclerView options = questions.getChildAt(row).findViewById(R.id.dtl_recy);
        for (String name : names) {
            for (int i = 0; i < options.getChildCount(); i++) {
                for (int id : new int[]{R.id.radioid, R.id.checkid}) {
                    CompoundButton b = options.getChildAt(i).findViewById(id);
                    if (b.getVisibility() == View.VISIBLE && b.getText().toString().endsWith("：" + name)) {
                        b.performClick();
                        await(() -> true);
                    }
                }
            }
        }
        assertTrue(options.getChildCount() > 0);
    }
}
