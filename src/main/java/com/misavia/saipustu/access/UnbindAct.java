/*
 * Lets a user apply to unbind their account from the device. The phone number may be prefilled
 * from the intent. Pressing commit sends the phone, password, reason text and device details in
 * one request tagged "UNBIND_01". The reply comes back on the main thread as an xNtRsp event and
 * is matched by that tag. If the request succeeds, a toast tells the user to wait for approval and
 * the screen closes. A LOGINTASK app message also closes the screen.
 */
package com.misavia.saipustu.access;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xCxt;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.rsp.Result;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 解绑申请
 */
@ContentView(R.layout.la_access_unbind)
@Route(path = "/access/unbind")
public class UnbindAct extends AbActWthBar {

    /**
     * These views are filled by xUtils injection in the base class onCreate, so they are null
     * until super.onCreate has run.
     */
    @ViewInject(R.id.ET_phone)
    EditText phoneInput;
    @ViewInject(R.id.ET_password)
    EditText passwordInput;
    @ViewInject(R.id.ET_release)
    EditText releaseInput;
    @ViewInject(R.id.Btn_commit)
    Button commitButton;


    @Override
    protected void onCreate(@Nullable Bundle bdl) {
        super.onCreate(bdl);
        setToolbarTitle(getString(R.string.unbind_title));

        // This must come after super.onCreate, because the base class injects phoneInput there.
        fillPhoneFromIntent();
    }

    /**
     * 上个页面如果传递过来手机号信息，则直接填充
     */
    private void fillPhoneFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The phone number is read from the extra "INFO". A missing intent, or a missing or empty
        // value, leaves the field unchanged.
        String phone = intent.getStringExtra("INFO");
        if (xStr.isEmpty(phone)) {
            return;
        }
        phoneInput.setText(phone);
    }

    @Override
    protected void onStart() {
        super.onStart();
        xEbs.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event({R.id.Btn_commit})
    private void onCommitClick(View v) {
        submitUnbind();
    }

    private void submitUnbind() {
        // All three inputs are trimmed of surrounding whitespace before they go into the request.
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String info = releaseInput.getText().toString().trim();

        LrReq req = new LrReq();
        req.comBuild();
        req.setPhonenum(phone);
        req.setPassword(password);

        String phoneOs = xCxt.getPhoneOs();
        String model = xCxt.getPhoneModel();

        String serialNo = xCxt.getPhoneSerialNo();

        // The cut applies only above 20 characters and keeps the first 18. For example, a
        // 25-character OS string is sent as 18 characters, while a 20-character one is sent whole.
        // The serial number is sent uncut.
        if (phoneOs.length() > 20)
            phoneOs = phoneOs.substring(0, 18);

        if (model.length() > 20)
            model = model.substring(0, 18);
        req.setPhone_os(phoneOs);
        req.setPhone_model(model);
        req.setPhone_serial_no(serialNo);

        req.setInfos(info);
        // The tag "UNBIND_01" returns as getWhat() on the xNtRsp event, and onUnbindResult uses it
        // to pair the reply with this request.
        MobileApi.postUnbindDeviceReq("UNBIND_01", ApiConfig.toJson(req));
    }


    /**
     * Delivery on the main thread lets this handler show a toast and call finish() directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnbindResult(xNtRsp nt) {
        if (xStr.isNull(nt)) {
            return;
        }
        switch (nt.getWhat()) {
            case "UNBIND_01": {
                // UnbindStringResultType keeps the generic type, so fastjson builds a
                // Result<String>. The toast and finish() happen only when handleResult returns
                // true.
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new UnbindStringResultType(this));
                if (ApiConfig.handleResult(ntRst)) {
                    xToa.show("解绑申请成功，请等待管理员审核");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Overriding the base handler replaces its LOAD_BEGIN and LOAD_END cases. Here only LOGINTASK
     * is acted on, and it closes this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) {
            return;
        }
        switch (ms.getMsgWhat()) {
            case "LOGINTASK": {
                finish();
                break;
            }
        }
    }


}
