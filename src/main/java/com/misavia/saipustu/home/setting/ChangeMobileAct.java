/*
 * Changes the account's phone number in two round trips. The code button first asks the server
 * whether the new number may be used ("WHT_CAN_CHANGE_MOBILE"). Only a successful reply triggers a
 * verification-code request for that number, which is confirmed by a "VFCODE_01" toast. The commit
 * button then sends the token, the new number and the code as "WHT_CMT_CHANGE_MOBILE"; on success
 * it posts a "U_UP_01" app message and closes. All replies arrive in onMobileResult and are told
 * apart by their tag.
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
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.req.getVFCodeQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 更换手机号：新号码可用时发验证码，凭验证码提交
 */
@ContentView(R.layout.la_changemobile)
@Route(path = "/setting/changemobile")
public class ChangeMobileAct extends AbActWthBar {

    @ViewInject(R.id.tv_mobile)
    TextView mobileText;
    @ViewInject(R.id.in_mobile)
    EditText mobileEdit;
    @ViewInject(R.id.in_vfcode)
    EditText vfCodeEdit;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("更换手机号");
        UserInfo userInfo = LocalStore.getUserInfo();
        if (userInfo != null) {
            // Shows the current number masked by PairUtil.maskPhone; without stored user info the
            // label keeps its layout text.
            mobileText.setText("当前手机号：" + PairUtil.maskPhone(userInfo.getPhonenum()));
        }
    }

    /**
     * Builds the request shared by the availability check and the commit: the token plus the
     * trimmed new number from the input field.
     */
    private LrReq mobileReq() {
        LrReq q = new LrReq();
        q.comBuild();
        q.setToken(LocalStore.getToken2());
        q.setPhonenum(mobileEdit.getText().toString().trim());
        return q;
    }

    @Event(R.id.btn_vfcode)
    private void onVfCodeClick(View v) {
        // A number that fails xStr.checkPhone shows the field's hint as the error and sends
        // nothing.
        if (!xStr.checkPhone(mobileEdit.getText().toString().trim())) {
            xToa.show(mobileEdit.getHint().toString());
            return;
        }
        MobileApi.postCanChangeMobile("WHT_CAN_CHANGE_MOBILE", ApiConfig.toJson(mobileReq()));
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        if (!xStr.checkPhone(mobileEdit.getText().toString().trim())) {
            xToa.show(mobileEdit.getHint().toString());
            return;
        }
        String vfCode = vfCodeEdit.getText().toString().trim();
        // The number and the code are checked in that order, so only the first problem is shown.
        if (xStr.isEmpty(vfCode)) {
            xToa.show(vfCodeEdit.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(vfCodeEdit);
        LrReq q = mobileReq();
        // The code is added only here; the availability check sends the same request without it.
        q.setVfCode(vfCode);
        MobileApi.postCmtChangeMobile("WHT_CMT_CHANGE_MOBILE", ApiConfig.toJson(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "WHT_CAN_CHANGE_MOBILE":
                // 新号码可用，向它发送验证码
                if (ApiConfig.handleResult(parse(msg))) {
                    getVFCodeQ q = new getVFCodeQ();
                    q.comBuild();
                    q.setOpCode("WHT_CMT_CHANGE_MOBILE");
                    q.setRegisterNo(mobileEdit.getText().toString().trim());
                    MobileApi.postGetVFCode("VFCODE_01", ApiConfig.toJson(q));
                }
                break;
            case "VFCODE_01":
                if (ApiConfig.handleResult(parse(msg))) {
                    xToa.show("验证码已发送");
                }
                break;
            case "WHT_CMT_CHANGE_MOBILE":
                if (ApiConfig.handleResult(parse(msg))) {
                    xToa.show("手机号更换成功，下次登录请使用新手机号");
                    // "U_UP_01" is the same message SetInvCodeAct posts after it changes the user.
                    xEbs.post(new xAppMsg("U_UP_01"));
                    finish();
                }
                break;
        }
    }

    /**
     * Every reply on this screen parses as Result<String>; the anonymous TypeReference subclass
     * keeps that generic type for fastjson.
     */
    private static Result<String> parse(xNtRsp msg) {
        return JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
        });
    }
}
