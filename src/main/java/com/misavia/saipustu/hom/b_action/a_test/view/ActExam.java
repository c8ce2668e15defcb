/*
 * Runs a timed exam screen from the test description passed as JSON in the INFO extra. Questions
 * come from the local database, or, when none are stored for that test number, are downloaded,
 * shuffled and stored first. Entered answers are written back to the question and saved through
 * AbDaoUtil, and a grid of question numbers scrolls the list to a chosen question. Network replies
 * arrive on the main thread as xNtRsp events keyed by the tag given at request time. Resume and
 * pause report an opcode to the server unless the static ifSendExp flag is cleared, and a submit
 * result posts a commit event and closes the screen.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.b_action.a_test.view.a.ExamAdapter;
import com.misavia.saipustu.hom.b_action.a_test.view.a.FilterAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.rsp.Btn;
import com.misavia.saipustu.model.rsp.NewAlertMax;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.Exam;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.tool.CalculatorPopup;
import com.misavia.saipustu.tool.util.AlertMaxDialogHelper;
import com.misavia.saipustu.tool.util.InputDialogHelper;
import com.misavia.saipustu.tool.util.LoadingDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.NoticeDialogHelper;
import com.misavia.saipustu.tool.util.OkCancelDialogHelper;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.xset.BottomSpaceDecoration;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_exam)
@Route(path = "/test/exam")
public class ActExam extends AbActWthBar {

    /**
     * Event key that onAppMsg matches literally as "EXAM_UPDATE_01"; its message string carries
     * the position of a question whose grid cell must be redrawn.
     */
    public static final String examUpdateEvent = "EXAM_UPDATE_01";
    private static Handler handler = new Handler();
    /**
     * Shared across instances; while false, uploadStatus sends nothing. submitExam clears it
     * before opening the sign page so that the pause is not reported, and onResume sets it back.
     */
    public static boolean ifSendExp = true;
    @ViewInject(R.id.mainview)
    private LinearLayout mainView;
    @ViewInject(R.id.notice_info)
    private LinearLayout noticeInfo;
    @ViewInject(R.id.tool_right)
    private TextView toolRight;
    @ViewInject(R.id.test_duran)
    private TextView testDuration;
    @ViewInject(R.id.test_stuinfo)
    private TextView stuInfo;
    @ViewInject(R.id.exam_lay)
    private RelativeLayout examLayout;
    @ViewInject(R.id.exam_filter_lay)
    private LinearLayout examFilterLayout;
    @ViewInject(R.id.btn_commit)
    private Button commitButton;
    @ViewInject(R.id.counting)
    TextView countingView;
    private RecyclerView examRecycler;
    private RecyclerView filterRecycler;
    private ExamAdapter examAdapter = null;
    private FilterAdapter filterAdapter = null;
    private TestModel testModel = null;
    /**
     * Exam end time, set by startTimer from the stored timing for this test number.
     */
    Date endTime = null;
    private int pendingCount = 0;
    private LoadingDialogHelper loadingDialog = null;
    /**
     * First visible question position seen by the previous getScrollInfo call, used to tell the
     * scroll direction.
     */
    private int lastPosition = 0;
    @ViewInject(R.id.test_casecontent)
    private TextView caseContent;
    private CalculatorPopup calculatorDialog = null;

    Handler delayHandler = new ExamTimerHandler(this);
    /**
     * Created by startTimer and cancelled in onDestroy.
     */
    Timer timer = null;
    TimerTask timerTask = null;

    public static Handler getHandler() {
        return ActExam.handler;
    }

    private void refreshPosition(int position) {
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // block screenshots and keep the screen on during the exam
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without an intent, an INFO string or a parsable test model, onCreate returns before the
        // adapters are built, so examAdapter stays null and uploadStatus and onBackPressed take
        // their early branches.
        Intent in = this.getIntent();
        if (in == null) {
            return;
        }

        String pstStr = in.getStringExtra("INFO");
        if (xStr.isEmpty(pstStr)) {
            return;
        }
        this.testModel = JSON.parseObject(pstStr, TestModel.class);
        if (this.testModel == null) {
            return;
        }
        this.setToolbarTitle(this.testModel.getTestName());
        this.toolRight.setText("快速导航");
        this.testDuration.setText("考试时长：" + this.testModel.getDuration() + "分钟");
        this.stuInfo.setText(this.testModel.getStuInfos());
        // The grid's visibility decides the direction; the slide animation starts before the
        // visibility change, and the label switches between the show and hide texts.
        this.toolRight.setOnClickListener(view -> {
            if (filterRecycler.isShown()) {
                examFilterLayout.startAnimation(AnimationUtils.loadAnimation(ActExam.this, R.anim.slid_out));
                examFilterLayout.setVisibility(View.GONE);
                toolRight.setText("快速导航");

            } else {
                examFilterLayout.startAnimation(AnimationUtils.loadAnimation(ActExam.this, R.anim.slid_in));
                examFilterLayout.setVisibility(View.VISIBLE);
                toolRight.setText("隐藏");
            }
        });
        // Both containers include a recycler with the same id, so each one is looked up inside its
        // own layout.
        this.examRecycler = this.examLayout.findViewById(R.id.ab_recycle);
        this.filterRecycler = this.examFilterLayout.findViewById(R.id.ab_recycle);
        this.setupAdapters();
        this.loadOrFetchExams();
    }

    private void setupAdapters() {
        // ExamAdapter
        this.examAdapter = new ExamAdapter(null);
        this.examRecycler.setLayoutManager(RecyclerHelper.createVerticalManager());
        this.examRecycler.addItemDecoration(new BottomSpaceDecoration(1));
        this.examRecycler.setAdapter(this.examAdapter);
        // An entered answer goes into the option at selectedIndex, the whole option list is
        // serialized back onto the question, and both adapters redraw the same position because
        // the grid is built on the exam adapter's data list; the answer is persisted before the
        // dialog closes.
        this.examAdapter.setListener((data, model, position, selectedIndex, optionName) -> {
            InputDialogHelper alert = new InputDialogHelper(this);
            alert.showInput(data.getContent(), optionName, vt -> {
                String uc = alert.getInputText();
                model.get(selectedIndex).setName(uc);
                data.setSheffOptions(JSON.toJSONString(model));
                examAdapter.getData().set(position, data);
                examAdapter.notifyItemChanged(position);
                filterAdapter.notifyItemChanged(position);
                AbDaoUtil.saveAnswer(data, model);
                alert.dismissDialog();
            });
        });

        // FilterAdapter
        this.filterAdapter = new FilterAdapter(this.examAdapter.getData());
        // Tapping a grid cell smooth-scrolls the question list to that position.
        this.filterAdapter.setListener((pos) -> {
            examRecycler.getLayoutManager().smoothScrollToPosition(examRecycler, null, pos);
        });
        RecyclerHelper.setupGrid(this.filterRecycler, 3);
        this.filterRecycler.setAdapter(this.filterAdapter);

        this.examRecycler.addOnScrollListener(new ExamScrollListener(ActExam.this));
    }

    /**
     * Returns {direction, firstVisible, lastVisible}, where direction is 1, 0 or -1 against the
     * previous call, and stores firstVisible for the next call. Example: lastPosition 3 and first
     * visible 5 give {1, 5, last}; a following call still at 5 gives direction 0.
     */
    final int[] getScrollInfo() {
        int[] result = new int[]{0, 0, 0};
        LinearLayoutManager manager = (LinearLayoutManager) examRecycler.getLayoutManager();
        int firstVisible = manager.findFirstVisibleItemPosition();
        result[2] = manager.findLastVisibleItemPosition();
        int direction = firstVisible > lastPosition ? 1 : (firstVisible == lastPosition ? 0 : -1);
        lastPosition = firstVisible;
        result[0] = direction;
        result[1] = firstVisible;
        return result;
    }

    /**
     * The scrollable case text is shown only for questions whose isCase is "02"; any other value
     * hides the view and clears its text.
     */
    final void showCaseContent(int position, int offset) {
        Exam item = this.examAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        if ("02".equals(item.getIsCase())) {
            caseContent.setMovementMethod(new ScrollingMovementMethod());
            caseContent.setVisibility(View.VISIBLE);
            caseContent.setText(item.getCaseContent());
        } else {
            caseContent.setVisibility(View.GONE);
            caseContent.setText("");
        }
    }

    /**
     * Any stored question for this test number resumes from the database; a count of zero
     * downloads the questions instead.
     */
    private void loadOrFetchExams() {
        long count = AbDaoUtil.findExamCount(this.testModel.getTestNo());
        if (count == 0) {
            this.fetchExams();
        } else {
            this.showLocalExams();
        }
    }

    @Event(value = {R.id.btn_commit, R.id.calculator}, type = View.OnClickListener.class)
    private void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.calculator: {
                // The popup is created once, anchored to the main view, and reused by later
                // toggles.
                if (this.calculatorDialog == null) {
                    this.calculatorDialog = new CalculatorPopup(this);
                    this.calculatorDialog.setAnchorView(this.mainView);
                }
                this.calculatorDialog.toggle();
                break;
            }
            case R.id.btn_commit: {
                // Submission happens only after the user confirms the dialog.
                OkCancelDialogHelper dlg = new OkCancelDialogHelper(this);
                dlg.setClickListener(view -> {
                    submitExam();
                });
                dlg.showOkCancel("您确定要提交试题了吗？");
                break;
            }
        }
    }

    /**
     * The same list is handed to the question list and the grid, then the countdown timer starts.
     */
    private void showLocalExams() {
        List<Exam> data = AbDaoUtil.findExam(this.testModel.getTestNo());
        xL.j(data);
        this.examAdapter.setNewData(data);
        this.filterAdapter.setNewData(data);
        startTimer();
        delayHandler.postDelayed(() -> refreshPosition(1), 2000);
    }


    private void startTimer() {
        // endTime is set before the task is scheduled; the daemon timer first fires after one
        // second and then every second until onDestroy cancels it.
        endTime = TestUtil.getEndTime(testModel.getTestNo());
        timer = new Timer(true);
        timerTask = new ExamTimerTask(this);
        timer.schedule(timerTask, 1000, 1000);
    }

    private void fetchExams() {
        TestQ req = new TestQ();
        req.comBuild();
        // The token is attached only when one is stored.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        req.setTestNo(this.testModel.getTestNo());

        // The reply arrives later as an xNtRsp tagged TEST_03 and is handled in onNetResponse.
        MobileApi.postGetExams("TEST_03", ApiConfig.toJson(req));
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialogHelper(this);
        }
        this.loadingDialog.showLoading("获取试题中，请等待...", true);
    }

    final void submitExam() {
        // A cmtSign of "1" hands submission to the sign page with the test model as INFO; any
        // other value uploads the answers built from the stored questions together with the first
        // commit time.
        if ("1".equals(this.testModel.getCmtSign())) {
            ActExam.ifSendExp = false;
            ARouter.getInstance().build("/test/sign").withString("INFO", JSON.toJSONString(this.testModel)).navigation();
        } else {
            TestQ req = new TestQ();
            req.comBuild();
            if (!xStr.isEmpty(LocalStore.getToken2())) {
                req.setToken(LocalStore.getToken2());
            }
            req.setTestNo(this.testModel.getTestNo());
            req.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(this.testModel));
            req.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(this.testModel.getTestNo())));

            MobileApi.postAddTestMulti("TEST_04", ApiConfig.toJson(req));
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialogHelper(this);
            }
            this.loadingDialog.showLoading("考试提交中，请等待...", false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }

        switch (rsp.getWhat()) {
            case "TEST_03": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new ExamQuestionsRef(this));
                // The loading dialog closes whatever the result.
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismissDialog();
                }
                if (ApiConfig.handleResult(r)) {
                    String resultStr = r.getResult();
                    xL.e(resultStr);
                    // Questions are replaced only when user info is stored: old rows for the test
                    // are deleted, the shuffled list is saved, and the start time is recorded
                    // before showLocalExams so that startTimer can read the end time.
                    if (LocalStore.getUserInfo() != null) {
                        AbDaoUtil.deleteAllExam(this.testModel.getTestNo());
                        List<Exam> resultList = TestUtil.shuffleTestStr(resultStr, this.testModel.getTestNo());
                        xL.j(resultList);
                        AbDaoUtil.saveAllExams(resultList);
                        TestUtil.startTestTime(this.testModel.getTestNo(), this.testModel.getDuration());
                        showLocalExams();
                    }
                }
                break;
            }
            case "TEST_04": {
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismissDialog();
                }

                Result<String> rs = JSON.parseObject(rsp.getMsg(), new ExamSubmitRef(this));
                // On success the stored questions and test info are removed and TEST_COMMIT_0 is
                // posted; on failure the test is marked as failed and TEST_COMMIT_1 is posted.
                // Either way the screen closes.
                if (ApiConfig.handleResult(rs)) {
                    if (!xStr.isEmpty(rs.getResult())) {
                        xToa.show(rs.getResult());
                    }


                    AbDaoUtil.deleteAllExam(this.testModel.getTestNo());
                    this.testModel.buildOpStatus();
                    AbDaoUtil.delTestInfo(this.testModel);
                    xEbs.post(new xAppMsg("TEST_COMMIT_0"));
                } else {
                    this.testModel.buildOpStatus();
                    AbDaoUtil.cmtTestFailed(this.testModel);
                    xEbs.post(new xAppMsg("TEST_COMMIT_1"));
                }
                this.finish();
                break;
            }
            case "TEST_05": {
                // Reply to a status upload; the warning dialog's button dismisses it when the code
                // is "0" and otherwise submits the exam.
                Result<Pair> r = JSON.parseObject(rsp.getMsg(), new ExamStatusRef(this));
                if (ApiConfig.handleResult(r)) {
                    if (r.getResult() == null) {
                        return;
                    }
                    Pair res = r.getResult();
                    NoticeDialogHelper noticeDialog = new NoticeDialogHelper(this);
                    noticeDialog.setClickListener(view -> {
                        if ("0".equals(res.getCode())) {
                            noticeDialog.dismissDialog();
                        } else {
                            submitExam();
                        }
                    });
                    noticeDialog.showNotice("警告", res.getAddition(), res.getName(), false);
                }
                break;
            }
            case "TEST_07": {
                // This reply is only logged.
                Result<Pair> rs = JSON.parseObject(rsp.getMsg(), new ExamTinkRef(this));
                if (ApiConfig.handleResult(rs)) {
                    xL.i("tink success");
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        String msgWhat = msg.getMsgWhat();
        // A signed test is submitted by the sign page; its commit event closes the exam too.
        if (ActTest.testCommitSuccessEvent.equals(msgWhat) || ActTest.testCommitFailEvent.equals(msgWhat)) {
            this.finish();
            return;
        }
        switch (msgWhat) {
            case "EXAM_UPDATE_01": {
                String msgStr = msg.getMsgStr();

                // The message string is the position to redraw; negative values are ignored.
                if (xStr.isNotEmpty(msgStr)) {
                    if (Integer.parseInt(msgStr) >= 0) {
                        this.filterAdapter.notifyItemChanged(Integer.parseInt(msgStr));
                    }

                }

                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables status reports after returning from the sign page, then reports opcode "1".
        ActExam.ifSendExp = true;
        uploadStatus("1");
    }

    private void uploadStatus(String opcode) {
        xL.e("uploadException IFSENDEXP:" + String.valueOf(ActExam.ifSendExp));
        // Skipped while the sign page is being opened, and when no test was given.
        if (!ActExam.ifSendExp || this.testModel == null) {
            return;
        }

        // Without loaded questions only opcode "1" is still sent, so the "0" from onPause is
        // dropped. The testModel check above also ensures examAdapter exists, since it is built
        // only after the model parses.
        if (xStr.isEmpty(this.examAdapter.getData()) && !"1".equals(opcode)) {
            return;
        }
        TestQ req = new TestQ();
        req.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        req.setOpcode(opcode);
        req.setTestNo(this.testModel.getTestNo());
        MobileApi.postUploadTestException("TEST_05", ApiConfig.toJson(req));


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports opcode "0" whenever the screen is left, unless ifSendExp was cleared.
        this.uploadStatus("0");
    }

    @Override
    protected void onDestroy() {
        // Listeners are told to refresh test data, then the timer is stopped so no tick runs after
        // the screen is gone.
        xEbs.post(new xAppMsg("TEST_UPDATE_001"));
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no questions loaded back works normally; otherwise a dialog asks the user to stay,
        // and only its second button leaves.
        if (this.examAdapter == null || xStr.isEmpty(this.examAdapter.getData())) {
            super.onBackPressed();
        } else {
            AlertMaxDialogHelper hlp = new AlertMaxDialogHelper(this);
            NewAlertMax max = new NewAlertMax();
            max.setBtn1(new Btn("好的"));
            max.setBtn2(new Btn("继续退出"));
            max.setLfClk(view -> {
                hlp.dismissDialog();
            });
            max.setRtbClk(view -> {
                ActExam.super.onBackPressed();
            });
            max.setTitle("提示");
            max.setContent("为了考试纪律，请停留在当前页面");
            hlp.showAlert(max);
        }

    }
}
