/*
 * Adds or edits one work entry of a résumé. A JSON "INFO" extra is parsed into rsmWok and fills
 * the six fields; without it a blank RsmWok is used, and the title follows whether that object has
 * an id. Start and end dates come from a picker, with the end date limited by the start date. The
 * commit copies every field back into the same rsmWok, sends it as "RSM_WOK_02", and on success
 * broadcasts "RSM_WOK_UPDATE" and closes.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.misavia.saipustu.model.req.RsmWok;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.DatePickerDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加/编辑工作经历；INFO 带来要编辑的 RsmWok
 */
@ContentView(R.layout.la_rsmaddwok)
@Route(path = "/setting/rsmworkedt")
public class RsmAddWok extends AbActWthBar {

    @ViewInject(R.id.tv_datein)
    TextView dateInText;
    @ViewInject(R.id.tv_dateout)
    TextView dateOutText;
    @ViewInject(R.id.in_unit)
    EditText unitEdit;
    @ViewInject(R.id.in_post)
    EditText postEdit;
    @ViewInject(R.id.in_salary)
    EditText salaryEdit;
    @ViewInject(R.id.in_detail)
    EditText detailEdit;

    /**
     * Starts blank and is replaced by the parsed extra when editing, so an existing id stays in
     * the request that is sent.
     */
    private RsmWok rsmWok = new RsmWok();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        String info = getIntent().getStringExtra("INFO");
        if (xStr.isNotEmpty(info)) {
            rsmWok = JSON.parseObject(info, RsmWok.class);
            dateInText.setText(rsmWok.getDate_in());
            dateOutText.setText(rsmWok.getDate_out());
            unitEdit.setText(rsmWok.getUnit_name());
            postEdit.setText(rsmWok.getPost_name());
            salaryEdit.setText(rsmWok.getSalary());
            detailEdit.setText(rsmWok.getWokDetail());
        }
        // The title reads add while the id is empty, and edit for an entry from INFO that has an
        // id.
        setToolbarTitle(xStr.isEmpty(rsmWok.getId()) ? "添加工作经历" : "编辑工作经历");
    }

    @Event(R.id.tv_datein)
    private void onDateInClick(View v) {
        pickDate(dateInText, null);
    }

    @Event(R.id.tv_dateout)
    private void onDateOutClick(View v) {
        // The end picker's minimum is whatever the start field shows; the start picker gets none.
        pickDate(dateOutText, dateInText.getText().toString());
    }

    private void pickDate(TextView tv, String minDate) {
        DatePickerDialogHelper helper = new DatePickerDialogHelper(this);
        helper.setMinDate(minDate);
        // The chosen date is written directly into the tapped field, and the picker opens at that
        // field's current text.
        helper.setCallback(tv::setText);
        helper.showDatePicker(tv.getText().toString());
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // Dates, unit and post are required; salary and detail are not checked and may be sent
        // empty, e.g. a blank salary goes out as "".
        for (TextView tv : new TextView[]{dateInText, dateOutText, unitEdit, postEdit}) {
            if (xStr.isEmpty(tv.getText().toString().trim())) {
                xToa.show(tv.getHint().toString());
                return;
            }
        }
        // comBuild runs and the token is set on every commit, including for an entry parsed from
        // INFO.
        rsmWok.comBuild();
        rsmWok.setToken(LocalStore.getToken2());
        rsmWok.setDate_in(dateInText.getText().toString());
        rsmWok.setDate_out(dateOutText.getText().toString());
        rsmWok.setUnit_name(unitEdit.getText().toString().trim());
        rsmWok.setPost_name(postEdit.getText().toString().trim());
        // The optional fields are still set, so clearing one while editing sends an empty value
        // instead of the old one.
        rsmWok.setSalary(salaryEdit.getText().toString().trim());
        rsmWok.setWokDetail(detailEdit.getText().toString().trim());
        MobileApi.postUpWkRsm("RSM_WOK_02", ApiConfig.toJson(rsmWok));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "RSM_WOK_02":
                Result<String> rs = JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(rs)) {
                    xToa.show("保存成功");
                    // Posted only after a successful save, right before the screen closes.
                    xEbs.post(new xAppMsg("RSM_WOK_UPDATE"));
                    finish();
                }
                break;
        }
    }
}
