/*
 * Hands in exam 1001 while requests fail, then checks each way the stored exam reaches the server.
 * The set-up answers one question and points ApiConfig.baseUrl at a port where nothing listens. It
 * then confirms the hand-in, checks that one test is stored locally, and restores the server
 * address. The tests upload the stored exam from a new home screen or from the test list, or check
 * that a test stored during an upload survives it.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.test.model.TestModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static com.misavia.saipustu.hom.b_action.a_test.view.ActExamTest.answer;
import static org.junit.Assert.assertEquals;

/**
 * An exam handed in while the network is gone stays in the local DB.
 */
public class StoredExamUploadTest extends AppTest {

    @Before
    public void handInWithoutNetwork() throws Exception {
        signIn();
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1001").toJSONString());
        ActExam exam = Robolectric.buildActivity(ActExam.class, in).setup().get();
        RecyclerView questions = exam.findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() > 0);
        answer(questions, 0, "报警");
        // Port 0 picks a free port, and closing the socket at the end of the block leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        tap(exam.findViewById(R.id.btn_commit));
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(exam::isFinishing);
        assertEquals(1, AbDaoUtil.selectAllTest().size());
        // Restored here so the tests below reach the server again while the exam stays stored.
        ApiConfig.baseUrl = server.baseUrl();
    }

    @Test
    public void itIsUploadedAtTheNextStart() {
        // Starting the home screen sends the stored exam with addTests and then clears the local
        // copy.
        Robolectric.buildActivity(HomeAct.class).setup();
        await(() -> server.lastCall("addTests") != null && AbDaoUtil.selectAllTest().isEmpty());
        // The stored answers are scored 33 whichever way they are uploaded.
        assertEquals("33", server.find("tests", "testNo", "1001").getString("testScore"));
    }

    @Test
    public void itIsHandedInAgainFromTheList() {
        storeMasterData();
        ActTest tests = Robolectric.buildActivity(ActTest.class).setup().get();
        RecyclerView waiting = tests.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ab_recycle);
        await(() -> rows(waiting) == 2);
        TextView button = waiting.getChildAt(0).findViewById(R.id.test_opbtn);
        // The stored exam's row offers to hand the paper in instead of starting it.
        assertEquals("提交试卷", button.getText().toString());
        button.performClick();
        await(() -> rows(waiting) == 1 && AbDaoUtil.selectAllTest().isEmpty());
        assertEquals("33", server.find("tests", "testNo", "1001").getString("testScore"));
    }

    @Test
    public void aTestStoredWhileTheUploadIsUnderWayIsKept() {
        // Only create() is run, which is enough to begin uploading the stored exam while the row
        // below is added.
        Robolectric.buildActivity(HomeAct.class).create();
        TestModel later = JSON.parseObject(server.find("tests", "testNo", "1002").toJSONString(), TestModel.class);
        later.buildOpStatus();
        // Test 1002 is stored as a failed hand-in while the upload is under way.
        AbDaoUtil.cmtTestFailed(later);
        awaitReply("TEST_10");
        // After the TEST_10 reply, 1001 is gone and 1002 is first in the local store.
        assertEquals("1002", AbDaoUtil.selectAllTest().get(0).getTestNo());
        // Clears the local rows so the stored test does not carry over into later tests.
        AbDaoUtil.deleteAllTestExamInfo();
    }
}
