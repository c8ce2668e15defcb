/*
 * Fills in a re-study request on a StuReLearnReqModel, parsed from INFO for an edit or blank for a
 * new one. The course list comes from RELEARN_04 on open, and the spinner is set to the model's
 * course; picking a course stores the Pair in the model. Commit checks the course and the trimmed
 * reason, then sends the model as JSON in infos with RELEARN_03. On success it posts
 * ReLearnList.RELEARN_UPDATE_EVENT so the list reloads, and the screen closes.
 */
package com.misavia.saipustu.hom.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.ReLearnList;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.StuReLearnReqModel;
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
 * 重修申请: new without INFO, an edit of the list row in INFO; saved with stuBackAppAdd.
 */
@ContentView(R.layout.la_apyform)
@Route(path = "/apy/reLearnUpdate")
public class ReLearnUpdateAct extends AbActWthBar {

    @ViewInject(R.id.select_course)
    private CusSpinner courseSpinner;
    @ViewInject(R.id.et_reason)
    private EditText reasonEdit;

    /**
     * The one object the form edits. On commit it is serialized whole, so fields from INFO that
     * the form does not show go back as they came.
     */
    private StuReLearnReqModel reLearn = new StuReLearnReqModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("重修申请");
        Intent in = getIntent();
        if (in != null && xStr.isNotEmpty(in.getStringExtra("INFO"))) {
            reLearn = JSON.parseObject(in.getStringExtra("INFO"), StuReLearnReqModel.class);
            // Only the reason is shown now; the course is selected once RELEARN_04 has filled the
            // spinner.
            reasonEdit.setText(reLearn.getReason());
        }
        courseSpinner.setAnchorView(findViewById(R.id.mainview));
        courseSpinner.setOnSelectListener(pair -> reLearn.setCourse(pair));
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        MobileApi.postGetLearningCourse("RELEARN_04", ApiConfig.toJson(form));
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // A missing course, or a code that PairUtil.isAllOrEmpty accepts, is treated as no choice.
        if (reLearn.getCourse() == null || PairUtil.isAllOrEmpty(reLearn.getCourse().getCode())) {
            xToa.show("请选择课程");
            return;
        }
        String reason = reasonEdit.getText().toString().trim();
        if (xStr.isEmpty(reason)) {
            // The field's hint serves as the error message.
            xToa.show(reasonEdit.getHint().toString());
            return;
        }
        // Stored only after both checks pass, so a rejected commit leaves the model untouched.
        reLearn.setReason(reason);
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        form.setInfos(JSON.toJSONString(reLearn));
        // "RELEARN_03" is the tag that onNetResponse matches to handle this answer.
        MobileApi.postStuBackAppAdd("RELEARN_03", ApiConfig.toJson(form));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "RELEARN_04": {
                Result<Pair> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    List<Pair> courses = PairUtil.withDefaultOption(r.getList(), 0);
                    courseSpinner.setItems(courses);
                    // The index is looked up in the same list handed to the spinner, so it points
                    // at the model's course among the spinner's items.
                    courseSpinner.selectIndex(PairUtil.indexOfPair(reLearn.getCourse(), courses));
                }
                break;
            }
            case "RELEARN_03": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    xToa.show("提交成功，请等待审核");
                    // The list screen listens for this event to reload. The activity closes only
                    // on success.
                    xEbs.post(new xAppMsg(ReLearnList.RELEARN_UPDATE_EVENT));
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
