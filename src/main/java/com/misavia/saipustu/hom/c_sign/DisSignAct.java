/*
 * Discounted sign-up screen: the user picks a school zone and a term from two spinners, enters a
 * name and a phone number, and the form is posted under "DISSIGN_01". Zones come from cached
 * master data. Terms are requested per zone through queryTerms and come back as a "DISSIGN_02"
 * event that refills the term spinner. Both sz_code and term_code must be non-empty before a
 * submit goes out. Analytics events record the submit tap, a successful sign-up and the screen
 * being destroyed.
 */
package com.misavia.saipustu.hom.c_sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
import com.misavia.saipustu.list.adapter.PairSpinnerAdapter;
import com.misavia.saipustu.model.req.AbSz;
import com.misavia.saipustu.model.req.DisSignQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.AnalyticsHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Route(path = "/sign/dis") @ContentView(R.layout.la_sign_dis) public class DisSignAct
    extends AbActWthBar {

    @ViewInject(R.id.spsc) Spinner spsc;
    @ViewInject(R.id.spterm) Spinner spterm;
    @ViewInject(R.id.et_sign_name) EditText et_sign_name;
    @ViewInject(R.id.et_sign_tel) EditText et_sign_tel;
    @ViewInject(R.id.lay_nickname) LinearLayout layNickname;
    @ViewInject(R.id.btn_commit) Button commitBtn;

    /**
     * szList and tmList back the zone and term spinners. tmList starts empty and is filled only by
     * term responses.
     */
    List<Pair> szList = new ArrayList<>();

    List<Pair> tmList = new ArrayList<>();
    private PairSpinnerAdapter tmAdapter = null;

    /**
     * Codes of the chosen zone and term. doSign sends nothing, and shows no message, while either
     * one is empty.
     */
    String sz_code = "", term_code = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("优惠报名");

        refreshSCList();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // SG_006_UT_ is tracked on every destroy, whether or not the sign-up succeeded.
        AnalyticsHelper.trackEventOptional(this, "SG_006_UT_", true);
        xEbs.unRegister(this);
    }

    private void refreshSCList() {
        // 初始化 校区
        MasterData data = LocalStore.getMasterData();
        // Without master data, or with an empty zone list, neither spinner gets an adapter or a
        // listener, and tmAdapter stays null.
        if (data != null) {
            List<Pair> zones = data.getSchoolZone();
            if (xStr.isEmpty(zones)) return;
            szList.addAll(zones);
            PairSpinnerAdapter szAdapter = new PairSpinnerAdapter(szList, this);
            spsc.setAdapter(szAdapter);//给spinner添加适配器
            spsc.setOnItemSelectedListener(new DisSignZoneSelectListener(this));
            // Index 0 makes the first zone the starting selection.
            spsc.setSelection(0);

            // 学期
            tmAdapter = new PairSpinnerAdapter(tmList, this);
            spterm.setAdapter(tmAdapter);
            spterm.setOnItemSelectedListener(new DisSignTermSelectListener(this));
        }
    }

    /**
     * Package-private and final, so other classes in this package can request the terms for a zone
     * code. The reply is matched in onResult by the "DISSIGN_02" tag.
     */
    final void queryTerms(String sz) {
        AbSz bean = new AbSz();
        bean.comBuild();
        bean.setSz_code(sz);

        MobileApi.postGetTermData("DISSIGN_02", ApiConfig.toJson(bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onResult(xNtRsp event) {
        if (xStr.isNull(event)) return;
        switch (event.getWhat()) {
            case "DISSIGN_02":// 学期
                Result<Pair> rsp = JSON.parseObject(event.getMsg(), new DisSignPairType(this));
                if (ApiConfig.handleResult(rsp)) {
                    List<Pair> tmps = rsp.getList();
                    // An empty term list returns early and leaves the previous terms in place.
                    // Otherwise tmList is refilled in place rather than replaced, the adapter is
                    // notified and the first term is selected.
                    if (xStr.isEmpty(tmps)) return;
                    tmList.clear();
                    tmList.addAll(tmps);
                    tmAdapter.notifyDataSetChanged();
                    spterm.setSelection(0);
                }
                break;

            case "DISSIGN_01":// 提交 报名
                Result<String> result = JSON.parseObject(event.getMsg(), new DisSignStringType(this));
                if (ApiConfig.handleResult(result)) {
                    AnalyticsHelper.trackEventOptional(this, "SG_003_UT_", true);
                    xToa.show("报名成功，审核之后招生老师会联系您");
                    finish();
                }
                break;
        }
    }

    @Event(R.id.btn_commit) private void onCommitClick(View view) {
        AnalyticsHelper.trackEventOptional(this, "SG_005_UT_", true);
        doSign();
    }

    private void doSign() {
        // The name only has to be non-empty and is not trimmed, while the phone must pass
        // xStr.checkPhone. Each failed check shows that field's hint and stops the submit.
        if (xStr.isEmpty(sz_code)) return;
        if (xStr.isEmpty(term_code)) return;

        String userName = et_sign_name.getText().toString();
        String userTel = et_sign_tel.getText().toString();

        if (xStr.isEmpty(userName)) {
            xToa.show(et_sign_name.getHint().toString());
            return;
        }

        if (!xStr.checkPhone(userTel)) {// 手机号码的校验
            xToa.show(et_sign_tel.getHint().toString());
            return;
        }
        // The keyboard closes only once every check has passed.
        xKeyB.closeKeybord(et_sign_name);

        DisSignQ signReq = new DisSignQ();
        signReq.comBuild();
        // The token is attached only when one is stored. The zone, term, name and phone always
        // follow.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            signReq.setToken(LocalStore.getToken2());
        }
        // 以下为data
        signReq.setSz_code(sz_code);
        signReq.setTermNo(term_code);
        signReq.setName(userName);
        signReq.setPhonenum(userTel);

        MobileApi.postCmtDisSignInfo("DISSIGN_01", ApiConfig.toJson(signReq));
    }
}
