package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.model.db.AbDaoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static com.misavia.saipustu.ApplyHelp.tap;
import static com.misavia.saipustu.hom.b_action.a_test.view.ActExamTest.answer;
import static org.junit.Assert.assertEquals;

public class StoredExamUploadTest extends AppTest {

    @Test
    public void anExamThatCouldNotBeSentIsUploadedAtTheNextStart() throws Exception {
        signIn();
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1001").toJSONString());
        ActExam exam = Robolectric.buildActivity(ActExam.class, in).setup().get();
        RecyclerView questions = exam.findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() > 0);
        answer(questions, 0, "报警");

        // the network is gone while the exam is handed in
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        tap(exam.findViewById(R.id.btn_commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(exam::isFinishing);
        assertEquals(1, AbDaoUtil.selectAllTest().size());

        ApiConfig.baseUrl = server.baseUrl();
        Robolectric.buildActivity(HomeAct.class).setup();
        await(() -> server.lastCall("addTests") != null && AbDaoUtil.selectAllTest().isEmpty());
        assertEquals("33", server.find("tests", "testNo", "1001").getString("testScore"));
    }
}
