/*
 * Lets the user change their password. On the commit tap it reads the three fields, checks them in
 * order, and posts an old/new password request tagged "SET_01" with the stored token. The reply
 * arrives later on the event bus as an xNtRsp. onPswResult matches the same tag, parses the reply
 * and closes the screen on success. The activity joins the bus in onCreate and leaves it in
 * onDestroy, so replies reach it only while it exists.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.SetQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码
 */
@ContentView(R.layout.la_changepsw)
@Route(path = "/setting/changepsw")
public class SetPswAct extends AbActWthBar {

    @ViewInject(R.id.ET_old_password)
    EditText oldPswEdit;
    @ViewInject(R.id.ET_new_password)
    EditText newPswEdit;
    @ViewInject(R.id.ET_con_password)
    EditText confirmPswEdit;
    @ViewInject(R.id.Btn_commit)
    Button commitBtn;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before any request is posted; otherwise the "SET_01" reply
        // would have no subscriber on this screen.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(R.id.Btn_commit)
    private void onCommitClick(View v) {
        submitPsw();
    }


    private void submitPsw() {
        String oldpsw = oldPswEdit.getText().toString().trim();
        String newpsw = newPswEdit.getText().toString().trim();
        String confirmpsw = confirmPswEdit.getText().toString().trim();

        // The new password is not checked on its own. Once confirm is non-empty, the equality
        // check below also rules out an empty new password. A blank field shows its own hint as
        // the toast text.
        if (xStr.isEmpty(oldpsw)) {
            xToa.show(oldPswEdit.getHint().toString());
            return;
        }
        if (xStr.isEmpty(confirmpsw)) {
            xToa.show(confirmPswEdit.getHint().toString());
            return;
        }
        if (!newpsw.equals(confirmpsw)) {
            xToa.show("两次密码不一致");
            return;
        }
        // The keyboard is closed only after all checks pass, so on a validation toast the user can
        // keep typing.
        xKeyB.closeKeybord(confirmPswEdit);

        SetQ q = new SetQ();
        q.comBuild();
        q.setToken(LocalStore.getToken2());
        q.setOldPsw(oldpsw);
        q.setNewPsw(newpsw);

        // The tag "SET_01" comes back in the response's what field and must match the case in
        // onPswResult.
        MobileApi.postChangePsw("SET_01", ApiConfig.toJson(q));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPswResult(xNtRsp msg) {
        // Every xNtRsp posted on the bus arrives here, so replies with other tags fall through the
        // switch untouched.
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "SET_01":
                Result rs = JSON.parseObject(msg.getMsg(),
                        new SetPswResultRef(this));
                if (ApiConfig.handleResult(rs)) {
                    xToa.show("密码修改成功，下次登录请使用新密码");
                    finish();
                }
                break;
        }
    }
}
