/*
 * Tests the exam screen and its parts: taking and scoring an exam from the test list, signing a
 * test, hand-in on time-out or after leaving too often, the popup calculator, and the test and
 * option adapters bound directly. An exam starts from a server test row passed as the INFO extra.
 * answer() ticks options by their label text, and openCalculator() opens exam 1001 for the
 * calculator checks. Exam state lives in a local database that outlives each test.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.a_test.view.a.OptionAdapter;
import com.misavia.saipustu.hom.b_action.a_test.view.a.OptionViewHolder;
import com.misavia.saipustu.hom.b_action.a_test.view.a.TestAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.TestModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A tall screen lets every question row be laid out at once, so each child count equals the number
 * of questions.
 */
@Config(qualifiers = "h1500dp")
public class ActExamTest extends AppTest {

    @Test
    public void anExamIsTakenOnTheClockAndScoredByTheServer() {
        signIn();
        storeMasterData();
        ActTest tests = Robolectric.buildActivity(ActTest.class).setup().get();
        // Fragment 0 lists the tests still to take, and fragment 1 lists the taken tests.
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
        // The test waits until the countdown shows 29 minutes, so the clock is known to be running
        // before the sheet opens.
        await(() -> text(exam, R.id.counting).startsWith("剩余时间：29分"));
        // the answer sheet marks the answered questions; the calculator works beside them
        tap(exam.findViewById(R.id.tool_right));
        RecyclerView sheet = exam.findViewById(R.id.exam_filter_lay).findViewById(R.id.ab_recycle);
        await(() -> sheet.getChildCount() == 3);
        // The third question was answered, so its number is selected on the answer sheet.
        assertTrue(sheet.getChildAt(2).findViewById(R.id.filter_no).isSelected());
        tap(exam.findViewById(R.id.calculator));
        View calculator = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Pressing 1 + 2 = gives 3 while the exam stays open behind the popup.
        for (int key : new int[]{R.id.cal_1, R.id.cal_p, R.id.cal_2, R.id.cal_toresult}) {
            calculator.findViewById(key).performClick();
        }
        assertEquals("3", ((TextView) calculator.findViewById(R.id.cal_result)).getText().toString());

        tap(exam.findViewById(R.id.btn_commit));
        // Handing in first asks for confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn).performClick();
        await(exam::isFinishing);
        await(() -> "考试成绩：67分".equals(toast()));
        RecyclerView taken = tabs.get(1).getView().findViewById(R.id.ab_recycle);
        // The handed-in test moves out of the waiting list, which drops from 2 to 1, into the
        // taken list, which reaches 2 and shows the score on the row's button.
        await(() -> rows(waiting) == 1 && rows(taken) == 2);
        assertEquals("67", opText(taken));
        assertEquals("67", server.find("tests", "testNo", "1001").getString("testScore"));
    }

    @Test
    public void aTestToSignIsSubmittedWithItsSignatureOnlyOnceSigned() {
        signIn();
        // Confirming test 1002 opens SignForTestAct, and the score appears only after the signed
        // submit.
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
        await(() -> "请先签名".equals(toast()));
        SignaturePad pad = sign.findViewById(R.id.signhandview);
        // A down, move and up sequence draws one stroke, which is enough for the submit to be
        // accepted.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 60, 0));
        tap(sign.findViewById(R.id.cmt_btn));
        await(() -> sign.isFinishing() && exam.isFinishing());
        await(() -> "考试成绩：100分".equals(toast()));
        JSONObject stored = server.find("testResults", "testNo", "1002");
        // A positive signFile shows that the signature was stored with the result.
        assertTrue(stored.getIntValue("signFile") > 0);
    }

    @Test
    public void anExamIsHandedInWhenTheTimeIsUp() {
        signIn();
        JSONObject test = server.find("tests", "testNo", "1001");
        // A duration of 0 runs the clock out at once, so setup alone hands the exam in.
        test.put("duration", "0");
        Robolectric.buildActivity(ActExam.class, new Intent().putExtra("INFO", test.toJSONString())).setup();
        await(() -> server.find("testResults", "testNo", "1001") != null);
        // test is the row object the server holds, so reading it after the hand-in sees the status
        // the server set.
        assertEquals("1", test.getString("testStatus"));
    }

    @Test
    public void leavingTheExamTooOftenForcesItIn() {
        signIn();
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1001").toJSONString());
        ActivityController<ActExam> exam = Robolectric.buildActivity(ActExam.class, in).setup();
        RecyclerView questions = exam.get().findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() > 0);
        // Four pause and resume cycles bring up the notice dialog that forces the hand-in, which
        // scores 0.
        for (int i = 0; i < 4; i++) {
            exam.pause().resume();
        }
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.notice_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_btn).performClick();
        await(() -> exam.get().isFinishing());
        assertEquals("0", server.find("tests", "testNo", "1001").getString("testScore"));
    }

    @Test
    public void theCalculatorKeepsTheSignOfANegativeFirstNumber() {
        View calc = openCalculator();
        // Pressing 3 − 5 = gives −2, and pressing − after that starts a new operation while
        // keeping the leading minus.
        assertEquals("-2-", press(calc, R.id.cal_3, R.id.cal_m, R.id.cal_5, R.id.cal_toresult, R.id.cal_m));
        // A second operator key replaces the pending operator instead of being appended.
        assertEquals("-2×", press(calc, R.id.cal_x));
        assertEquals("-2÷", press(calc, R.id.cal_m, R.id.cal_rid));
        assertEquals("-2+", press(calc, R.id.cal_m, R.id.cal_p));
        // the dot and the digits go to the number after the operator
        assertEquals("-1.5×0.", press(calc, R.id.cal_ac, R.id.cal_1, R.id.cal_dot, R.id.cal_5, R.id.cal_m, R.id.cal_3, R.id.cal_x, R.id.cal_dot));
        // 5 completes 0.5, × evaluates −1.5 × 0.5 = −0.75, and the seven digits after it stay
        // whole.
        assertEquals("-0.75×1234567", press(calc, R.id.cal_5, R.id.cal_x, R.id.cal_1, R.id.cal_2, R.id.cal_3, R.id.cal_4, R.id.cal_5, R.id.cal_6, R.id.cal_7));
    }

    @Test
    public void theCalculatorWritesNumbersWithAPointInAnyLocaleAndGoesOnFromThem() {
        View calc = openCalculator();
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so this checks that 3 ÷ 2 is still shown
        // as 1.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.5", press(calc, R.id.cal_3, R.id.cal_rid, R.id.cal_2, R.id.cal_toresult));
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests in the German
            // locale.
            Locale.setDefault(locale);
        }
        // a percent below 0.001 and a result too long for the display go on without a crash
        assertEquals("0.0005×2", press(calc, R.id.cal_ac, R.id.cal_0, R.id.cal_dot, R.id.cal_0, R.id.cal_5, R.id.cal_per, R.id.cal_x, R.id.cal_2));
        // 0.0005 × 2 = 0.001.
        assertEquals("0.001", press(calc, R.id.cal_toresult));
        String big = press(calc, R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_x,
                R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_9, R.id.cal_toresult);
        // 99999 × 99999 = 9999800001, which is shown in exponent form with six decimals.
        assertEquals("9.999800e+09", big);
        // Pressing = again with no pending operator leaves the shown result unchanged.
        assertEquals(big, press(calc, R.id.cal_toresult));
    }

    /**
     * Signs in and opens exam 1001 so that the calculator button exists, then returns the popup's
     * content view.
     */
    private View openCalculator() {
        signIn();
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1001").toJSONString());
        ActExam exam = Robolectric.buildActivity(ActExam.class, in).setup().get();
        tap(exam.findViewById(R.id.calculator));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses the calculator keys in turn and gives the display. */
    private static String press(View calculator, int... keys) {
        for (int key : keys) {
            calculator.findViewById(key).performClick();
        }
        return ((TextView) calculator.findViewById(R.id.cal_result)).getText().toString();
    }

    @Test
    public void anExamOpenedWithoutItsTestCanBeLeft() {
        // Built without INFO and then paused; a back press must still finish the screen.
        ActivityController<ActExam> exam = Robolectric.buildActivity(ActExam.class).setup().pause();
        exam.get().onBackPressed();
        assertTrue(exam.get().isFinishing());
    }

    @Test
    public void optionsGivenOnlyAsPicturesAreShown() {
        signIn();
        // Before the exam loads, the first question of test 1001 is given no option text and two
        // picture options instead.
        JSONObject first = server.find("examQuestions", "testNo", "1001");
        first.put("options", "");
        first.put("optionsImg", "{\"A\":\"/resource/img/photo.png\",\"B\":\"/resource/img/course.png\"}");
        Intent in = new Intent().putExtra("INFO", server.find("tests", "testNo", "1001").toJSONString());
        ActExam exam = Robolectric.buildActivity(ActExam.class, in).setup().get();
        RecyclerView questions = exam.findViewById(R.id.exam_lay).findViewById(R.id.ab_recycle);
        await(() -> questions.getChildCount() == 3);
        RecyclerView options = questions.getChildAt(0).findViewById(R.id.dtl_recy);
        await(() -> options.getChildCount() == 2);
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.opimg).getVisibility());
        // the local database outlives the test: a later test must not resume this exam
        AbDaoUtil.deleteAllExam("1001");
    }

    @Test
    public void aRowBoundAgainForATakenTestNoLongerStartsIt() {
        List<Integer> taps = new ArrayList<>();
        // The same holder is bound first to 1001 and then to 1003; after the second bind, tapping
        // its button must not report the earlier row.
        TestAdapter adapter = new TestAdapter(Arrays.asList(test("1001"), test("1003")));
        adapter.setListener(taps::add);
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        row.getView(R.id.test_opbtn).performClick();
        // The taps list stays empty: the listener set on the adapter was not called for the
        // rebound row.
        assertTrue(taps.isEmpty());
    }

    @Test
    public void anInputRowWithoutAListenerCanBeTapped() {
        OptionAdapter options = new OptionAdapter(Arrays.asList(new CRModel("A", "", "E", "")));
        OptionViewHolder row = options.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        options.bindViewHolder(row, 0);
        // performClick returns true only when a click listener ran, so the row handles taps even
        // though the adapter has no listener.
        assertTrue(row.getView(R.id.input).performClick());
    }

    @Test
    public void emptyOptionsTextKeepsTheRows() {
        OptionAdapter options = new OptionAdapter(new ArrayList<>(Arrays.asList(new CRModel("A", "报警", "R", ""))));
        // Empty option text replaces nothing, so the one existing row is kept.
        options.replaceFromJson("");
        assertEquals(1, options.getData().size());
    }

    private static TestModel test(String testNo) {
        // Converts the server row to a TestModel by going through its JSON text.
        return JSON.parseObject(server.find("tests", "testNo", testNo).toJSONString(), TestModel.class);
    }

    /**
     * Reads the button of the first row, which shows either the start label or the score.
     */
    private static String opText(RecyclerView tests) {
        return ((TextView) tests.getChildAt(0).findViewById(R.id.test_opbtn)).getText().toString();
    }

    /** Ticks the options with the names in the question's row. */
    static void answer(RecyclerView questions, int row, String... names) {
        // Each option row shows either a radio button or a check button, so both ids are tried and
        // only the visible one can match.
        RecyclerView options = questions.getChildAt(row).findViewById(R.id.dtl_recy);
        for (String name : names) {
            for (int i = 0; i < options.getChildCount(); i++) {
                for (int id : new int[]{R.id.radioid, R.id.checkid}) {
                    CompoundButton b = options.getChildAt(i).findViewById(id);
                    // A label ends with a full-width colon and then the option text, so matching
                    // the end finds the option by its text.
                    if (b.getVisibility() == View.VISIBLE && b.getText().toString().endsWith("：" + name)) {
                        b.performClick();
                        // Idling lets the click's updates run before the next option is matched.
                        ShadowLooper.idleMainLooper();
                    }
                }
            }
        }
        // Fails when the question had no option rows, a case in which the loops above would have
        // ticked nothing.
        assertTrue(options.getChildCount() > 0);
    }
}
