/*
 * Shows the teaching survey for the course of the test passed as JSON in the INFO extra. onCreate
 * builds the list first, then loadSurveyInfo requests the survey under the tag TEST_02. The reply
 * fills the teacher and class labels and the item list and keeps the survey object. The commit
 * button sends that object back under TEST_08, and a successful reply opens the exam screen with
 * the same test model and closes this one.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.b_action.a_test.view.a.SurveyItemAdapter;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.SurveyAb;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.xset.BottomSpaceDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_survey)
@Route(path = "/test/survey")
public class ActSurvey extends AbActWthBar {

    public static final String surveyUpdateEvent = "SURVEY_UPDATE_01";
    public static final String surveyUpdateEvent2 = "SURVEY_UPDATE_02";
    public static final String surveyUpdateEvent3 = "SURVEY_UPDATE_03";
    private static Handler handler = new Handler();
    @ViewInject(R.id.ab_recycle)
    private RecyclerView surveyRecycler;
    private SurveyItemAdapter surveyAdapter;
    @ViewInject(R.id.survey_teacher)
    private TextView teacherView;
    @ViewInject(R.id.survey_class)
    private TextView classView;
    @ViewInject(R.id.btn_commit)
    private Button commitButton;
    private TestModel testModel;
    /**
     * Survey from the TEST_02 reply; it stays null until a non-null result arrives, and until then
     * the commit button sends nothing.
     */
    private SurveyAb surveyData = null;

    public static Handler getHandler() {
        return ActSurvey.handler;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.bindBackButton();
        this.setToolbarTitle("教学问卷");
        // The adapter is created before the request is sent, so showSurvey always has one to fill.
        this.setupRecycler();
        this.loadSurveyInfo();
    }

    private void loadSurveyInfo() {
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
        TestQ req = new TestQ();
        req.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        // The survey is requested by the test's course number only.
        req.setCourseNo(this.testModel.getCourseNo());
        MobileApi.postGetSurvey("TEST_02", ApiConfig.toJson(req));
    }

    @Event(value = R.id.btn_commit, type = View.OnClickListener.class)
    private void onCommitClick(View v) {
        if (this.testModel == null || this.surveyData == null) {
            return;
        }
        TestQ req = new TestQ();
        req.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        // The whole survey object, items included, is serialized as the answer payload.
        req.setInfos(JSON.toJSONString(this.surveyData));

        MobileApi.postAddSurvey("TEST_08", ApiConfig.toJson(req));
    }

    private void setupRecycler() {
        this.surveyAdapter = new SurveyItemAdapter(new ArrayList<>());
        this.surveyRecycler.setLayoutManager(RecyclerHelper.createVerticalManager());
        this.surveyRecycler.addItemDecoration(new BottomSpaceDecoration(1));
        this.surveyRecycler.setAdapter(this.surveyAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }

        switch (rsp.getWhat()) {
            case "TEST_02": {
                Result<SurveyAb> r = JSON.parseObject(rsp.getMsg(), new SurveyLoadRef(this));
                if (ApiConfig.handleResult(r)) {
                    this.showSurvey(r.getResult());
                }

                break;
            }
            case "TEST_08": {
                Result<SurveyAb> rs = JSON.parseObject(rsp.getMsg(), new SurveySubmitRef(this));
                if (ApiConfig.handleResult(rs)) {
                    // The exam screen receives the same test JSON that this screen got, and this
                    // screen closes so back does not return to it.
                    ARouter.getInstance().build("/test/exam").withString("INFO", JSON.toJSONString(this.testModel)).navigation();
                    this.finish();
                }
                break;
            }
            default:
                break;
        }

    }

    private void showSurvey(SurveyAb t) {
        // A null survey leaves the labels, the list and surveyData unchanged.
        if (t != null) {
            this.surveyData = t;
            this.teacherView.setText("教学老师：" + t.getTeacherName());
            this.classView.setText("所在班级" + t.getClassName());
            this.surveyAdapter.setNewData(t.getSurveyItems());
        }
    }

    @Override
    protected void onDestroy() {
        // Posts TEST_UPDATE_001 so that listeners refresh test data when the survey closes.
        xEbs.post(new xAppMsg("TEST_UPDATE_001"));
        super.onDestroy();
    }
}
