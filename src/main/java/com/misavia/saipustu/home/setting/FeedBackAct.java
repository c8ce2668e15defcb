/*
 * Sends the typed feedback text to the server and closes the screen once the "SET_02" reply
 * succeeds. Blank input is rejected on the device, with the field's hint shown as the message.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
@ContentView(R.layout.la_feedback)
@Route(path = "/setting/feedback")
public class FeedBackAct extends AbActWthBar {

    @ViewInject(R.id.in_feedback)
    EditText feedbackEdit;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("意见反馈");
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String infos = feedbackEdit.getText().toString().trim();
        if (xStr.isEmpty(infos)) {
            xToa.show(feedbackEdit.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(feedbackEdit);
        // Feedback travels in the generic UidIdPageQ request, with the text in its infos field and
        // the stored token.
        UidIdPageQ q = new UidIdPageQ();
        q.comBuild();
        q.setToken(LocalStore.getToken2());
        q.setInfos(infos);
        MobileApi.postAddFeedBack("SET_02", ApiConfig.toJson(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedBackResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "SET_02":
                Result<String> rs = JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
                });
                // On failure nothing here runs, so the screen stays open and keeps the typed text.
                if (ApiConfig.handleResult(rs)) {
                    xToa.show("感谢您的反馈");
                    finish();
                }
                break;
        }
    }
}
