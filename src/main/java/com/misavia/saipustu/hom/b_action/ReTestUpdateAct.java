/*
 * Applies for a re-test in two server steps. A commit first asks RETESTCHECK_02 whether the chosen
 * course's fee is paid, and only a "1" answer sends the application with RETEST_01. The course
 * list comes from RETEST_02 on open. The selected course is kept in a field and the reason stays
 * in the text field; both are read again when the check answers, so the application uses their
 * values at that moment. A successful RETEST_01 shows a toast and closes the screen.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 补考申请: asks whether the re-test fee of the course is paid (RETESTCHECK_02), and only then
 * applies (RETEST_01).
 */
@ContentView(R.layout.la_apyform)
@Route(path = "/apy/reTestUpdate")
public class ReTestUpdateAct extends AbActWthBar {

    @ViewInject(R.id.select_course)
    private CusSpinner courseSpinner;
    @ViewInject(R.id.et_reason)
    private EditText reasonEdit;

    /**
     * Set only by the spinner's select listener, and null until a course is picked.
     */
    private Pair course = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("补考申请");
        courseSpinner.setAnchorView(findViewById(R.id.mainview));
        courseSpinner.setOnSelectListener(pair -> course = pair);
        MobileApi.postGetLearningCourse("RETEST_02", ApiConfig.toJson(buildForm()));
    }

    /**
     * Every request here starts from the same form carrying the stored token; callers add the id
     * and infos they need.
     */
    private UidIdPageQ buildForm() {
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        return form;
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // A null course, or a code that PairUtil.isAllOrEmpty accepts, counts as no course picked.
        if (course == null || PairUtil.isAllOrEmpty(course.getCode())) {
            xToa.show("请选择课程");
            return;
        }
        // The reason is only checked here. It is read from the field again when the payment check
        // answers.
        if (xStr.isEmpty(reasonEdit.getText().toString().trim())) {
            xToa.show(reasonEdit.getHint().toString());
            return;
        }
        UidIdPageQ form = buildForm();
        // The id is the course code, because payment is checked per course.
        form.setId(course.getCode());
        MobileApi.postStuIsPayResitMoney("RETESTCHECK_02", ApiConfig.toJson(form));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "RETEST_02": {
                Result<Pair> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    List<Pair> courses = PairUtil.withDefaultOption(r.getList(), 0);
                    courseSpinner.setItems(courses);
                    // Index 0 is selected on every load, since this screen has no earlier course
                    // to restore.
                    courseSpinner.selectIndex(0);
                }
                break;
            }
            case "RETESTCHECK_02": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    // "1": the fee is paid.
                    if (!"1".equals(r.getResult())) {
                        xToa.show("请先缴纳补考费用");
                        // Returning leaves the form open and sends no application, so the user can
                        // commit again once the fee is paid.
                        return;
                    }
                    UidIdPageQ form = buildForm();
                    form.setId(course.getCode());
                    // Here infos carries the plain trimmed reason, not a JSON object.
                    form.setInfos(reasonEdit.getText().toString().trim());
                    MobileApi.postStuResit("RETEST_01", ApiConfig.toJson(form));
                }
                break;
            }
            case "RETEST_01": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    xToa.show("补考申请已提交");
                    // Success only shows the toast and closes; no event is posted.
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
