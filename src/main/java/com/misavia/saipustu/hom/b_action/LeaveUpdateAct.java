/*
 * Fills in a leave request. The StudentLeave from INFO, or a blank one, holds the chosen course,
 * both dates and the reason. The course list is fetched on open with LEAVE_03; when it arrives,
 * the spinner is filled and set to the leave's course. The date buttons write straight into leave
 * through a picker callback, while the reason is copied from the text field only on commit. Commit
 * checks the fields in order and sends the whole leave as JSON with LEAVE_02; on success it posts
 * LeaveList.LEAVE_UPDATE_EVENT and closes. Answers are matched by these tags in onNetResponse.
 */
package com.misavia.saipustu.hom.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.misavia.saipustu.list.LeaveList;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.StudentLeave;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.util.DatePickerDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 请假申请: a new leave without INFO, an edit of the StudentLeave JSON in INFO. Saved with
 * saveLeaveData; LeaveList reloads on LEAVE_UPDATE_01.
 */
@ContentView(R.layout.la_leaveupdate)
@Route(path = "/apy/leaveUpdate")
public class LeaveUpdateAct extends AbActWthBar {

    @ViewInject(R.id.select_course)
    private CusSpinner courseSpinner;
    @ViewInject(R.id.leave_start)
    private Button startButton;
    @ViewInject(R.id.leave_end)
    private Button endButton;
    @ViewInject(R.id.leave_reason)
    private EditText reasonEdit;

    /**
     * The single model the form edits. For an edit, every field parsed from INFO is serialized
     * back on commit along with the changed ones.
     */
    private StudentLeave leave = new StudentLeave();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("请假申请");
        Intent in = getIntent();
        if (in != null && xStr.isNotEmpty(in.getStringExtra("INFO"))) {
            // The dates and reason are shown from the parsed leave. The course is not shown here
            // because the spinner has no items until LEAVE_03 answers.
            leave = JSON.parseObject(in.getStringExtra("INFO"), StudentLeave.class);
            startButton.setText(leave.getLeaveStartDate());
            endButton.setText(leave.getLeaveEndDate());
            reasonEdit.setText(leave.getLeaveReason());
        }
        courseSpinner.setAnchorView(findViewById(R.id.mainview));
        // The selected Pair object itself is stored as the leave's course and is serialized with
        // it.
        courseSpinner.setOnSelectListener(pair -> leave.setCourse(pair));
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        MobileApi.postGetLearningCourse("LEAVE_03", ApiConfig.toJson(form));
    }

    @Event(value = {R.id.leave_start, R.id.leave_end})
    private void onDateClick(View v) {
        // One handler serves both buttons. The id decides which date field the callback writes and
        // which stored date the picker opens on.
        boolean start = v.getId() == R.id.leave_start;
        DatePickerDialogHelper picker = new DatePickerDialogHelper(this);
        // The end date cannot be before the start date.
        if (!start) {
            // The minimum is whatever start date is stored at the moment the end picker opens.
            picker.setMinDate(leave.getLeaveStartDate());
        }
        picker.setCallback(date -> {
            if (start) {
                leave.setLeaveStartDate(date);
            } else {
                leave.setLeaveEndDate(date);
            }
            ((Button) v).setText(date);
        });
        // The picker opens on the date already stored for that button, so reopening it shows the
        // last choice.
        picker.showDatePicker(start ? leave.getLeaveStartDate() : leave.getLeaveEndDate());
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // A missing course, or one whose code PairUtil.isAllOrEmpty accepts, counts as no course
        // chosen.
        if (leave.getCourse() == null || PairUtil.isAllOrEmpty(leave.getCourse().getCode())) {
            xToa.show("请选择课程");
            return;
        }
        if (xStr.isEmpty(leave.getLeaveStartDate())) {
            // The button hints double as the error messages, so changing a hint also changes this
            // toast.
            xToa.show(startButton.getHint().toString());
            return;
        }
        if (xStr.isEmpty(leave.getLeaveEndDate())) {
            xToa.show(endButton.getHint().toString());
            return;
        }
        // Trimmed so that a reason made only of spaces is rejected below.
        String reason = reasonEdit.getText().toString().trim();
        if (xStr.isEmpty(reason)) {
            xToa.show(reasonEdit.getHint().toString());
            return;
        }
        // The reason is written into leave only after every check passes, so a failed commit
        // leaves the model as it was.
        leave.setLeaveReason(reason);
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        // The leave travels as a JSON string inside infos, not as fields of the form itself.
        form.setInfos(JSON.toJSONString(leave));
        MobileApi.postSaveLeaveData("LEAVE_02", ApiConfig.toJson(form));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "LEAVE_03": {
                Result<Pair> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    // indexOfPair searches the same list that is handed to the spinner, so the
                    // index it returns matches the spinner's items.
                    List<Pair> courses = PairUtil.withDefaultOption(r.getList(), 0);
                    courseSpinner.setItems(courses);
                    courseSpinner.selectIndex(PairUtil.indexOfPair(leave.getCourse(), courses));
                }
                break;
            }
            case "LEAVE_02": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    // The toast, the event and finish happen only on success; on failure the form
                    // stays open with its entries.
                    xToa.show("提交成功，请等待审核");
                    xEbs.post(new xAppMsg(LeaveList.LEAVE_UPDATE_EVENT));
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
