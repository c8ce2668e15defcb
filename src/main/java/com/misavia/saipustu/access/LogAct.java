/*
 * Signs a user in by phone and password or through a third-party account, and closes once any
 * sign-in succeeds. The button handlers validate input and post requests tagged LON_01 or
 * CUSTOM_01, and the replies come back on the bus to onLoginResult. A successful reply goes to
 * saveUser, which stores the user and posts LOGINTASK; onAppMsg finishes this screen when that
 * message arrives, including when RegAct saves the user after binding a phone. Third-party sign-in
 * goes through UMShareAPI, which needs onActivityResult forwarded to it.
 */
package com.misavia.saipustu.access;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xCxt;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.rsp.CustomRes;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RouteNav;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
@ContentView(R.layout.la_access_login)
@Route(path = "/access/login")
public class LogAct extends AbActWthBar {
    // 账号已绑定其他设备
    private static final String DEVICE_BOUND = "8";

    ProgressDialog progressDialog;

    @ViewInject(R.id.ET_phone)
    EditText phoneInput;
    @ViewInject(R.id.ET_password)
    EditText passwordInput;

    @Override
    protected void onCreate(@Nullable Bundle bdl) {
        super.onCreate(bdl);
        setToolbarTitle("登录");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取授权信息");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the third-party authorisation started in onThirdPartyClick deliver its
        // result to its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Event({R.id.Btn_login})
    private void onLoginClick(View v) {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // The checks run in order and stop at the first failure, so only one toast shows.
        if (!xStr.checkPhone(phone)) {
            xToa.show("请输入正确的手机号");
            return;
        }
        if (xStr.isEmpty(password)) {
            // The field's hint doubles as the prompt when the password is empty.
            xToa.show(passwordInput.getHint().toString());
            return;
        }
        LrReq req = new LrReq();
        req.comBuild();
        req.setPhonenum(phone);
        req.setPassword(password);
        // Device fields over 20 characters are cut to 18, as UnbindAct does.
        String phoneOs = xCxt.getPhoneOs();
        String model = xCxt.getPhoneModel();
        if (phoneOs.length() > 20)
            phoneOs = phoneOs.substring(0, 18);
        if (model.length() > 20)
            model = model.substring(0, 18);
        req.setPhone_os(phoneOs);
        req.setPhone_model(model);
        req.setPhone_serial_no(xCxt.getPhoneSerialNo());
        MobileApi.postSysLogin("LON_01", ApiConfig.toJson(req));
    }

    @Event({R.id.TV_regist, R.id.TV_forget})
    private void onRegistClick(View v) {
        // One handler serves both links: the register link opens RegAct in register mode and the
        // forget link opens it in reset mode.
        ARouter.getInstance().build(RouteNav.ACCESS_REGIST)
                .withString("TYPE", v.getId() == R.id.TV_regist ? RegAct.TYPE_REGIST : RegAct.TYPE_RESET)
                .navigation(this);
    }

    @Event({R.id.Btn_wx, R.id.Btn_qq, R.id.Btn_sina})
    private void onThirdPartyClick(View v) {
        // Any id other than the WeChat or QQ button falls through to SINA.
        SHARE_MEDIA platform = v.getId() == R.id.Btn_wx ? SHARE_MEDIA.WEIXIN
                : v.getId() == R.id.Btn_qq ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA;
        UMShareAPI.get(this).doOauthVerify(this, platform, new LogAuthCallback(this));
    }

    void fetchPlatformInfo(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new LogAuthDialogListener(this));
    }

    void submitThirdPartyUser(SHARE_MEDIA platform, Map<String, String> data) {
        // Copies the map so that adding platform does not change the caller's data.
        Map<String, String> req = new HashMap<>(data);
        req.put("platform", platform.toString());
        MobileApi.postUpThrpInfo("CUSTOM_01", ApiConfig.toJson(req));
    }

    /**
     * 存储登录信息，通知首页及解绑页
     */
    static void saveUser(String userJson) {
        // Stored before the messages are posted, so subscribers that read the saved user see the
        // new one.
        xSP.put(LocalStore.USER_INFO_KEY, userJson);
        xEbs.post(new xAppMsg("ACTION_UPDATE_01"));
        // Also received by onAppMsg below, which finishes this screen.
        xEbs.post(new xAppMsg("LOGINTASK"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(xNtRsp nt) {
        if (xStr.isNull(nt)) {
            return;
        }
        switch (nt.getWhat()) {
            case "LON_01": {
                Result<String> ntRst = JSON.parseObject(nt.getMsg(), new LogStringResultType(this));
                if (ApiConfig.handleResult(ntRst)) {
                    saveUser(ntRst.getResult());
                } else if (ntRst != null && DEVICE_BOUND.equals(ntRst.getRspCode())) {
                    // The typed phone number goes along as INFO for the unbind screen.
                    ARouter.getInstance().build(RouteNav.ACCESS_UNBIND)
                            .withString("INFO", phoneInput.getText().toString().trim())
                            .navigation(this);
                }
                break;
            }
            case "CUSTOM_01": {
                Result<CustomRes> ntRst = JSON.parseObject(nt.getMsg(), new LogCustomResResultType(this));
                if (ApiConfig.handleResult(ntRst)) {
                    CustomRes res = ntRst.getResult();
                    // Without a phone number, the account's token goes to RegAct in bind mode,
                    // which sends it with REG_04.
                    if (xStr.isEmpty(res.getPhonenum())) {
                        // 未绑定手机号，先绑定
                        ARouter.getInstance().build(RouteNav.ACCESS_REGIST)
                                .withString("TYPE", RegAct.TYPE_BIND)
                                .withString("INFO", res.getToken())
                                .navigation(this);
                    } else {
                        // The whole response object is stored as the user JSON.
                        saveUser(JSON.toJSONString(res));
                    }
                }
                break;
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) {
            return;
        }
        // Only LOGINTASK is acted on; this override does not call the base handler.
        switch (ms.getMsgWhat()) {
            case "LOGINTASK": {
                finish();
                break;
            }
        }
    }
}
