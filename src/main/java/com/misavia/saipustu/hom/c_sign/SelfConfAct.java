/*
 * Read-only review of a self-enrollment form that arrives as JSON in the "INFO" extra. The form is
 * shown as label/value rows, and the confirm button posts the same object under "SELFSIGN_02". On
 * success the signing route opens with the form again as "INFO". This screen stays open until an
 * app message carrying SignHandAct.SIGN_FINISH_EVENT arrives. Both network replies and app
 * messages reach it through the event bus, which it registers in onCreate and unregisters in
 * onDestroy.
 */
package com.misavia.saipustu.hom.c_sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.PairInfoAdapter;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.SelfSignInfo;
import com.misavia.saipustu.model.rsp.XLR;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;
import com.misavia.saipustu.xset.BottomSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

// 自己信息 预览核对框
@ContentView(R.layout.la_signconf) @Route(path = "/sign/conf") public class SelfConfAct
    extends AbActWthBar {

    @ViewInject(R.id.ab_recycle) RecyclerView infoRv;
    @ViewInject(R.id.back_edtbtn) Button backBtn;
    @ViewInject(R.id.sign_cmtbtn) Button btnCmt;

    /**
     * Stays null when the intent or the extra is missing, the string is empty, or parsing yields
     * null. In that case showInfo is skipped, so no rows appear, but both buttons remain active.
     */
    private SelfSignInfo infoBm = null;

    @Override protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        // 初始化
        bindBackButton();
        setToolbarTitle("信息预览");

        Intent intent = getIntent();
        if (intent == null) return;
        String str = intent.getStringExtra("INFO");
        if (xStr.isEmpty(str)) return;
        infoBm = JSON.parseObject(str, SelfSignInfo.class);
        if (infoBm == null) return;

        showInfo();
    }

    private void showInfo() {
        // Rows fall into enrollment, basic and contact groups, and each group opens with a row
        // whose value is "*".
        List<XLR> list_ = new ArrayList<>();
        list_.add(new XLR("入学信息", "*"));
        // Choice fields come as objects and get a row, showing their name, only when the object is
        // present.
        if (infoBm.getSchoolZone() != null) {
            list_.add(new XLR("校区", infoBm.getSchoolZone().getName()));
        }
        if (infoBm.getTerm() != null) {
            list_.add(new XLR("学期", infoBm.getTerm().getName()));
        }
        if (infoBm.getIfInSchool() != null) {
            list_.add(new XLR("是否住宿",infoBm.getIfInSchool().getName()));
        }
        if (infoBm.getIfInScu() != null) {
            list_.add(new XLR("是否参与保险", infoBm.getIfInScu().getName()));
        }
        list_.add(new XLR("基本信息", "*"));
        if (infoBm.getProvice() != null) {
            list_.add(new XLR("省", infoBm.getProvice().getName()));
        }
        if (infoBm.getCity() != null) {
            list_.add(new XLR("市", infoBm.getCity().getName()));
        }
        if (infoBm.getTown() != null) {
            list_.add(new XLR("区县", infoBm.getTown().getName()));
        }
        // Text fields are added without a check, so their rows appear even when the value is null
        // or empty.
        list_.add(new XLR("详细地址", infoBm.getAddress()));
        list_.add(new XLR("姓名", infoBm.getName()));
        list_.add(new XLR("身份证号", infoBm.getIdNo()));
        list_.add(new XLR("护照号", infoBm.getPassportNo()));
        if (infoBm.getJob() != null) {
            list_.add(new XLR("职业", infoBm.getJob().getName()));
        }
        if (infoBm.getNature() != null) {
            list_.add(new XLR("民族", infoBm.getNature().getName()));
        }

        if (infoBm.getSchooling() != null) {
            list_.add(new XLR("学历", infoBm.getSchooling().getName()));
        }

        list_.add(new XLR("联系方式", "*"));
        list_.add(new XLR("联系电话", infoBm.getPhonenum()));
        list_.add(new XLR("邮箱", infoBm.getEmail()));
        list_.add(new XLR("QQ号", infoBm.getTecent()));
        list_.add(new XLR("微信号", infoBm.getWechat()));
        list_.add(new XLR("紧急联系人", infoBm.getUrgen_name()));
        list_.add(new XLR("紧急联系方式", infoBm.getUrgen_phone()));

        PairInfoAdapter adapter = new PairInfoAdapter(list_);
        adapter.openLoadAnimation(1);
        infoRv.setLayoutManager(RecyclerHelper.createVerticalManager());
        infoRv.addItemDecoration(new BottomSpaceDecoration(1));
        infoRv.setAdapter(adapter);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Closes the preview and returns to the previous screen without submitting anything.
     */
    @Event(R.id.back_edtbtn) private void onBackClick(View view) {
        finish();
    }

    @Event(R.id.sign_cmtbtn) private void onCommitClick(View view) {
        // infoBm is serialized exactly as it was parsed from the intent. The reply is matched in
        // onResult by the "SELFSIGN_02" tag.
        MobileApi.postCmtSlfSignMsg("SELFSIGN_02", ApiConfig.toJson(infoBm));
    }

    /**
     * Overrides the base activity's handler. Only SIGN_FINISH_EVENT is acted on, and it closes
     * this preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) @Override public void onAppMsg(xAppMsg event) {
        if (xStr.isNull(event)) return;
        switch (event.getMsgWhat()) {
            case SignHandAct.SIGN_FINISH_EVENT:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onResult(xNtRsp event) {
        // A null event is ignored, and tags other than "SELFSIGN_02" fall through.
        // ApiConfig.handleResult decides whether the reply counts as success.
        if (xStr.isNull(event)) return;
        switch (event.getWhat()) {
            case "SELFSIGN_02":
                Result<String> result = JSON.parseObject(event.getMsg(), new SelfConfStringType(this));
                if (ApiConfig.handleResult(result)) {
                    xToa.show("自助入学信息提交成功");
                    // Signing follows; SignHandAct closes this screen with SIGN_FINISH_01.
                    ARouter.getInstance().build(RouteNav.SIGN_SIGN).withString("INFO", ApiConfig.toJson(infoBm)).navigation();
                }
                break;
        }
    }
}
