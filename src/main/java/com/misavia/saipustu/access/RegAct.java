/*
 * Serves three flows from one form, chosen by the TYPE extra: register, reset password and bind a
 * phone to a third-party account. onCreate sets the title and hides the fields the flow does not
 * use. The commit handler validates input and sends REG_02, REG_03 or REG_04, and onRegResult
 * handles each reply. The code button sends REG_01 with the flow type as its operation code.
 */
package com.misavia.saipustu.access;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.req.getVFCodeQ;
import com.misavia.saipustu.model.rsp.Result;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册 / 找回密码 / 绑定手机号，由 "TYPE" 区分；绑定时 "INFO" 为第三方账号的 token
 */
@ContentView(R.layout.la_access_regist)
@Route(path = "/access/regist")
public class RegAct extends AbActWthBar {
    /**
     * These strings also go to the server as the verification code's operation code.
     */
    static final String TYPE_REGIST = "1";
    static final String TYPE_RESET = "2";
    static final String TYPE_BIND = "3";

    @ViewInject(R.id.ET_phone)
    EditText phoneInput;
    @ViewInject(R.id.ET_vfcode)
    EditText vfCodeInput;
    @ViewInject(R.id.ET_password)
    EditText passwordInput;
    @ViewInject(R.id.ET_invite)
    EditText inviteInput;

    private String type;

    @Override
    protected void onCreate(@Nullable Bundle bdl) {
        super.onCreate(bdl);
        type = getIntent().getStringExtra("TYPE");
        if (xStr.isEmpty(type)) {
            // A missing or empty TYPE falls back to register.
            type = TYPE_REGIST;
        }
        setToolbarTitle(TYPE_RESET.equals(type) ? "找回密码" : TYPE_BIND.equals(type) ? "绑定手机号" : "注册");
        // The invite code shows only for register; the password field is hidden only for bind.
        if (!TYPE_REGIST.equals(type)) {
            inviteInput.setVisibility(View.GONE);
        }
        if (TYPE_BIND.equals(type)) {
            passwordInput.setVisibility(View.GONE);
        }
    }

    @Event({R.id.Btn_vfcode})
    private void onVfCodeClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        if (!xStr.checkPhone(phone)) {
            xToa.show("请输入正确的手机号");
            return;
        }
        getVFCodeQ q = new getVFCodeQ();
        q.comBuild();
        // Example: in reset mode the server receives opCode 2 for this phone.
        q.setOpCode(type);
        q.setRegisterNo(phone);
        MobileApi.postGetVFCode("REG_01", ApiConfig.toJson(q));
    }

    @Event({R.id.Btn_commit})
    private void onCommitClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        String vfCode = vfCodeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (!xStr.checkPhone(phone)) {
            xToa.show("请输入正确的手机号");
            return;
        }
        if (xStr.isEmpty(vfCode)) {
            xToa.show(vfCodeInput.getHint().toString());
            return;
        }
        // The password rule is skipped in bind mode because that field is hidden.
        if (!TYPE_BIND.equals(type) && !xStr.valiPsw(password)) {
            xToa.show("密码须为8-20位字母、数字或下划线");
            return;
        }
        LrReq req = new LrReq();
        req.comBuild();
        req.setRegisterNo(phone);
        req.setVfCode(vfCode);
        // Each flow sends a different set of fields: reset puts the password in newPsw, bind sends
        // the token from INFO and no password, and register sends the password and the invite
        // code, which may be empty.
        if (TYPE_RESET.equals(type)) {
            req.setNewPsw(password);
            MobileApi.postResetPsw("REG_03", ApiConfig.toJson(req));
        } else if (TYPE_BIND.equals(type)) {
            req.setToken(getIntent().getStringExtra("INFO"));
            MobileApi.postBindPhone("REG_04", ApiConfig.toJson(req));
        } else {
            req.setPassword(password);
            req.setInviteCode(inviteInput.getText().toString().trim());
            MobileApi.postSysRegiste("REG_02", ApiConfig.toJson(req));
        }
    }

    /**
     * Each case parses with its own TypeReference subclass and acts only when
     * ApiConfig.handleResult accepts the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegResult(xNtRsp nt) {
        if (xStr.isNull(nt)) {
            return;
        }
        switch (nt.getWhat()) {
            case "REG_01": {
                // REG_01 only confirms that the code was sent; the screen stays open.
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new RegStringResultTypeOne(this));
                if (ApiConfig.handleResult(ntRst)) {
                    xToa.show("验证码已发送");
                }
                break;
            }
            case "REG_02": {
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new RegStringResultTypeTwo(this));
                if (ApiConfig.handleResult(ntRst)) {
                    xToa.show("注册成功，请登录");
                    // Finishing leaves the user on the previous screen to sign in with the new
                    // account.
                    finish();
                }
                break;
            }
            case "REG_03": {
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new RegStringResultTypeThree(this));
                if (ApiConfig.handleResult(ntRst)) {
                    xToa.show("密码重置成功，请使用新密码登录");
                    finish();
                }
                break;
            }
            case "REG_04": {
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new RegStringResultTypeFour(this));
                if (ApiConfig.handleResult(ntRst)) {
                    // saveUser posts LOGINTASK, which finishes LogAct, so together with this
                    // finish the user leaves both screens.
                    LogAct.saveUser(ntRst.getResult());
                    finish();
                }
                break;
            }
        }
    }
}
