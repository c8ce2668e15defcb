/*
 * Lets the user enter the invite code of the person who invited them. The field is prefilled from
 * the stored user's inter code. A non-empty code is sent with the token as "SET_03", and a
 * successful reply posts "U_UP_01" and closes the screen.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 填写邀请人的邀请码
 */
@ContentView(R.layout.la_invcode)
@Route(path = "/setting/invor")
public class SetInvCodeAct extends AbActWthBar {

    @ViewInject(R.id.in_invcode)
    EditText invCodeEdit;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("邀请人");
        UserInfo userInfo = LocalStore.getUserInfo();
        if (userInfo != null) {
            // Prefills the code already stored, so reopening the screen shows the current value.
            invCodeEdit.setText(userInfo.getInterCode());
        }
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        String code = invCodeEdit.getText().toString().trim();
        // The trimmed code must not be empty; the hint serves as the error message.
        if (xStr.isEmpty(code)) {
            xToa.show(invCodeEdit.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(invCodeEdit);
        // This request uses LrReq, with only the token and the invite code filled in after
        // comBuild.
        LrReq q = new LrReq();
        q.comBuild();
        q.setToken(LocalStore.getToken2());
        q.setInviteCode(code);
        MobileApi.postUpInviteCode("SET_03", ApiConfig.toJson(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvCodeResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "SET_03":
                Result<String> rs = JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(rs)) {
                    xToa.show("设置成功");
                    // The same "U_UP_01" message ChangeMobileAct posts after a successful change.
                    xEbs.post(new xAppMsg("U_UP_01"));
                    finish();
                }
                break;
        }
    }
}
