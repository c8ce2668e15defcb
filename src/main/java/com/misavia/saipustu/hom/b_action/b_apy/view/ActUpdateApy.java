/*
 * Lets the user tick the certificates to apply for and send them as one application. onCreate
 * parses an existing Apy_Cer from INFO, or keeps an empty one, and requests the selectable
 * certificates under APY_02. That reply becomes CRModel rows, with the certificates already in the
 * application pre-ticked. Ticks live in each row's retd flag through the adapter listener.
 * onCommitClick collects the ticked rows into the application's cers and sends the whole Apy_Cer
 * as infos under APY_03. On success it notifies ActApyCerList and closes.
 */
package com.misavia.saipustu.hom.b_action.b_apy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.b_action.b_apy.view.adapter.PairCheckAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.survry.model.Apy_Cer;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 证书申请: ticks the certificates to apply for; a new application without INFO, an edit of the
 * Apy_Cer JSON in INFO.
 */
@ContentView(R.layout.la_apyupdate)
@Route(path = "/apy/update")
public class ActUpdateApy extends AbActWthBar {

    @ViewInject(R.id.ab_recycle)
    private RecyclerView cerRecycler;

    private PairCheckAdapter adapter = null;
    /**
     * Starts as a new, empty application; when INFO is present it is replaced by the parsed copy,
     * which keeps whatever else that JSON carried.
     */
    private Apy_Cer apyCer = new Apy_Cer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("证书申请");
        Intent in = getIntent();
        if (in != null && xStr.isNotEmpty(in.getStringExtra("INFO"))) {
            apyCer = JSON.parseObject(in.getStringExtra("INFO"), Apy_Cer.class);
        }
        adapter = new PairCheckAdapter(new ArrayList<>());
        // Only option and checked are used; the edit parameters are ignored here.
        adapter.setOptionListener((option, checked, editOrdrId, editText) ->
                PairUtil.setRetdForCode(adapter.getData(), option, checked));
        cerRecycler.setLayoutManager(RecyclerHelper.createVerticalManager());
        cerRecycler.setAdapter(adapter);
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        // The certificate rows stay empty until the APY_02 reply arrives.
        MobileApi.postGetApyCers("APY_02", ApiConfig.toJson(form));
    }

    @Event(R.id.btn_commit)
    private void onCommitClick(View v) {
        List<Pair> cers = new ArrayList<>();
        for (Object o : adapter.getData()) {
            // Rows are the CRModels built in the APY_02 handler.
            CRModel m = (CRModel) o;
            if (m.isRetd()) {
                // Each ticked row becomes a code/name Pair, the shape toCModels turns back into
                // rows when the application is edited.
                cers.add(new Pair(m.getCode(), m.getName()));
            }
        }
        // At least one certificate must be ticked before anything is sent.
        if (cers.isEmpty()) {
            xToa.show("请选择要申请的证书");
            return;
        }
        // Replaces the whole list, so certificates unticked during an edit are dropped from the
        // application.
        apyCer.setCers(cers);
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setToken(LocalStore.getToken2());
        form.setInfos(JSON.toJSONString(apyCer));
        MobileApi.postUpdateApyCer("APY_03", ApiConfig.toJson(form));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "APY_02": {
                Result<Pair> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<Pair>>() {
                });
                // A failed or empty reply leaves no rows, so a commit then only shows the
                // choose-a-certificate toast.
                if (ApiConfig.handleResult(r) && !xStr.isEmpty(r.getList())) {
                    List<CRModel> models = PairUtil.toCModels(r.getList());
                    // An edited application starts with its certificates ticked.
                    if (!xStr.isEmpty(apyCer.getCers())) {
                        PairUtil.markRetdByList(models, PairUtil.toCModels(apyCer.getCers()));
                    }
                    adapter.setNewData(models);
                }
                break;
            }
            case "APY_03": {
                Result<String> r = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    xToa.show("提交成功，请等待审核");
                    // ActApyCerList reloads on this event.
                    xEbs.post(new xAppMsg(ActApyCerList.APY_UPDATE_EVENT));
                    // Closes only on success; after a failure the page stays open with the ticks
                    // intact.
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
