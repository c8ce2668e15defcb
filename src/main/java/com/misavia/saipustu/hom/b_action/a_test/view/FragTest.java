/*
 * Lists tests for one tab and starts them. refreshList asks the server for tests; the answer is
 * merged with tests stored locally, filtered by tab and course, and shown. Tapping a test does one
 * of three things: it opens the local copy, resends a failed submission with TEST_09, or validates
 * with TEST_01 and then opens the survey or the exam. Network answers arrive on the event bus and
 * are matched by their tag, and the app message TEST_UPDATE_001 triggers a reload.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.hom.b_action.a_test.view.a.TestAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One tab of ActTest: kbn "0" lists the tests still to take (testStatus "0", with the ones kept
 * locally), kbn "1" the others. Both tabs are alive at once, so each tags its requests with its
 * kbn.
 */
@ContentView(R.layout.fr_simrecycleview)
public class FragTest extends BaseFrag implements ActTest.PairSelectListener {

    @ViewInject(R.id.ab_swipe_fresh)
    private SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.ab_recycle)
    private RecyclerView recyclerView;
    private TestAdapter adapter = null;
    /**
     * Must be a single character, because onNetResponse cuts the last two characters off each tag
     * to get the request code. It has to be set before onCreateView, which already sends the first
     * request with it.
     */
    private String testKbn = "0";
    /**
     * The course filter chosen in ActTest. A code that PairUtil.isAllOrEmpty accepts means no
     * filter, both in the request and in the local filtering.
     */
    private String courseNo = null;
    /** The test whose validation or re-commit is under way. */
    private TestModel selectedTest = null;

    public void setTestKbn(String kbn) {
        this.testKbn = kbn;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bdl) {
        View view = x.view().inject(this, inflater, container);
        swipeRefresh.setOnRefreshListener(this::refreshList);
        adapter = new TestAdapter(new ArrayList<>());
        adapter.setListener(this::onTestClick);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // The first load is sent as soon as the views exist.
        refreshList();
        return view;
    }

    public void refreshList() {
        TestQ req = buildReq();
        // Only a real course code is sent; otherwise the request carries no course.
        if (!PairUtil.isAllOrEmpty(courseNo)) {
            req.setCourseNo(courseNo);
        }
        MobileApi.postGetTests("TEST_00_" + testKbn, ApiConfig.toJson(req));
    }

    @Override
    public void onPairSelected(Pair pair) {
        // The code is kept so that the same filter is also applied when the answer is filtered
        // locally.
        courseNo = pair.getCode();
        refreshList();
    }

    private TestQ buildReq() {
        TestQ req = new TestQ();
        req.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        return req;
    }

    /**
     * testOpStatus 0 starts after the server validates the test, 1 continues the local copy, -1
     * sends the answers of a submission that failed.
     */
    private void onTestClick(int position) {
        // The tapped test is remembered because the TEST_01 and TEST_09 answers carry no test;
        // they act on whichever test was tapped last.
        TestModel test = adapter.getData().get(position);
        selectedTest = test;
        TestQ req = buildReq();
        req.setTestNo(test.getTestNo());
        switch (test.getTestOpStatus()) {
            case 1:
                openTest("/test/exam", test);
                break;
            case -1:
                // The resend includes the first commit time stored locally and the answers rebuilt
                // from local storage for this test number.
                req.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(test));
                req.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(test.getTestNo())));
                List<FileParam> files = new ArrayList<>();
                // The handwritten signature is expected at this fixed path in the cache directory
                // and is uploaded with the answers as signFile.
                files.add(new FileParam("signFile", getActivity().getCacheDir() + "/signhand/signhand.png"));
                MobileApi.postAddTestWithFiles("TEST_09_" + testKbn, ApiConfig.toJson(req), files);
                break;
            default:
                // Any op status other than 1 and -1, including 0, goes through server validation
                // first.
                MobileApi.postValidateTest("TEST_01_" + testKbn, ApiConfig.toJson(req));
                break;
        }
    }

    private void openTest(String path, TestModel test) {
        // The whole TestModel goes to the next screen as JSON under INFO.
        ARouter.getInstance().build(path).withString("INFO", JSON.toJSONString(test)).navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        // Untagged responses and those of the other tab are ignored here; the other FragTest
        // instance handles its own.
        if (xStr.isNull(rsp) || rsp.getWhat() == null || !rsp.getWhat().endsWith("_" + testKbn)) {
            return;
        }
        // The request codes without the kbn suffix.
        switch (rsp.getWhat().substring(0, rsp.getWhat().length() - 2)) {
            case "TEST_00": {
                Result<TestModel> r = JSON.parseObject(rsp.getMsg(), new TestResultType(this));
                // On failure only the refresh spinner is stopped, and the list keeps its old rows.
                if (!ApiConfig.handleResult(r)) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                    return;
                }
                // Tests kept locally join the list; local ones the server no longer lists go.
                List<TestModel> all = AbDaoUtil.genFullTestList(r.getList());
                AbDaoUtil.clearUselessTest(all);
                List<TestModel> shown = new ArrayList<>();
                for (TestModel t : all) {
                    // A test is kept only when both sides agree. With kbn "0", a status "0" test
                    // stays (true != true is false) and a status "2" test is skipped; with kbn "1"
                    // the result is the reverse.
                    if ("0".equals(t.getTestStatus()) != "0".equals(testKbn)) {
                        continue;
                    }
                    // Filters by course again, so local tests of other courses drop out as well.
                    if (!PairUtil.isAllOrEmpty(courseNo) && !courseNo.equals(t.getCourseNo())) {
                        continue;
                    }
                    // The op status is computed here, only for the tests that are shown, before
                    // onTestClick reads it.
                    t.buildOpStatus();
                    shown.add(t);
                }
                RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, shown);
                break;
            }
            case "TEST_01": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r) && selectedTest != null) {
                    // testSurvey "1": the teaching survey comes before the exam.
                    openTest("1".equals(selectedTest.getTestSurvey()) ? "/test/survey" : "/test/exam", selectedTest);
                }
                break;
            }
            case "TEST_09": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r) && selectedTest != null) {
                    // The server's result text, when there is one, is shown as the message.
                    if (!xStr.isEmpty(r.getResult())) {
                        xToa.show(r.getResult());
                    }
                    // After a successful resend, the locally kept answers and test info for that
                    // test are deleted, and then the success event is posted for ActTest.
                    AbDaoUtil.deleteAllExam(selectedTest.getTestNo());
                    AbDaoUtil.delTestInfo(AbDaoUtil.selectTestInfo(selectedTest));
                    xEbs.post(new xAppMsg(ActTest.testCommitSuccessEvent));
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
        // Posted when the survey or the exam closes.
        if ("TEST_UPDATE_001".equals(msg.getMsgWhat())) {
            refreshList();
        }
    }
}
