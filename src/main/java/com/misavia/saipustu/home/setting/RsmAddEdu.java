/*
 * Adds or edits one education entry of a résumé. When the "INFO" extra holds JSON, it is parsed
 * into rsmEdu and fills the form; otherwise a blank RsmEdu is used. The title depends on whether
 * that object has an id. Dates are chosen through a picker, with the end date limited by the start
 * date. The commit writes the form back into the same rsmEdu and sends it as "RSM_EDU_02"; a
 * successful save broadcasts "RSM_EDU_UPDATE" and closes the screen.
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
import com.misavia.saipustu.model.req.RsmEdu;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.DatePickerDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加/编辑教育经历；INFO 带来要编辑的 RsmEdu
 */
@ContentView(R.layout.la_rsmaddedu)
@Route(path = "/setting/rsmeduedt")
public class RsmAddEdu extends AbActWthBar {

    @ViewInject(R.id.tv_datein)
    TextView dateInText;
    @ViewInject(R.id.tv_dateout)
    TextView dateOutText;
    @ViewInject(R.id.in_eduname)
    EditText eduNameEdit;
    @ViewInject(R.id.in_cou)
    EditText couEdit;

    /**
     * Starts blank and is replaced by the parsed extra when editing; any id it carries goes out
     * with the saved request.
     */
    private RsmEdu rsmEdu = new RsmEdu();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        String info = getIntent().getStringExtra("INFO");
        if (xStr.isNotEmpty(info)) {
            rsmEdu = JSON.parseObject(info, RsmEdu.class);
            dateInText.setText(rsmEdu.getDate_in());
            dateOutText.setText(rsmEdu.getDate_out());
            eduNameEdit.setText(rsmEdu.getEduName());
            couEdit.setText(rsmEdu.getCou());
        }
        // The id is empty for a new entry, so the title reads add; an entry parsed from INFO with
        // an id reads edit.
        setToolbarTitle(xStr.isEmpty(rsmEdu.getId()) ? "添加教育经历" : "编辑教育经历");
    }

    @Event(R.id.tv_datein)
    private void onDateInClick(View v) {
        pickDate(dateInText, null);
    }

    @Event(R.id.tv_dateout)
    private void onDateOutClick(View v) {
        // The start date's text becomes the lowest date the end picker allows; an empty start text
        // is passed as it is.
        pickDate(dateOutText, dateInText.getText().toString());
    }

    private void pickDate(TextView tv, String minDate) {
        DatePickerDialogHelper helper = new DatePickerDialogHelper(this);
        helper.setMinDate(minDate);
        // The picker opens at the field's current text and writes the chosen date straight back
        // into the tapped field.
        helper.setCallback(tv::setText);
        helper.showDatePicker(tv.getText().toString());
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // All four fields are required; the first empty one, in this order, shows its hint and
        // stops the save.
        for (TextView tv : new TextView[]{dateInText, dateOutText, eduNameEdit, couEdit}) {
            if (xStr.isEmpty(tv.getText().toString().trim())) {
                xToa.show(tv.getHint().toString());
                return;
            }
        }
        // comBuild runs and the token is set on every commit, also for an object parsed from INFO.
        rsmEdu.comBuild();
        rsmEdu.setToken(LocalStore.getToken2());
        // Date text comes from the picker, so it is stored without trimming.
        rsmEdu.setDate_in(dateInText.getText().toString());
        rsmEdu.setDate_out(dateOutText.getText().toString());
        rsmEdu.setEduName(eduNameEdit.getText().toString().trim());
        rsmEdu.setCou(couEdit.getText().toString().trim());
        MobileApi.postUpEduRsm("RSM_EDU_02", ApiConfig.toJson(rsmEdu));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "RSM_EDU_02":
                Result<String> rs = JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(rs)) {
                    xToa.show("保存成功");
                    // Posted only after a successful save, just before the screen closes.
                    xEbs.post(new xAppMsg("RSM_EDU_UPDATE"));
                    finish();
                }
                break;
        }
    }
}
