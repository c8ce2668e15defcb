package com.misavia.saipustu.access;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;

import com.misavia.saipustu.base.AbActWthBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

@Route(path = "/access/login")
public class LogAct extends AbActWthBar {
    ProgressDialog progressDialog;

    void fetchPlatformInfo(SHARE_MEDIA platform) {
    }

    void submitThirdPartyUser(SHARE_MEDIA platform, Map<String, String> data) {
    }
}
