/*
 * Shows the user's certificate applications as a paged list with pull-to-refresh and load-more.
 * pageNo is the shared state: onRefresh resets it to 1, onLoadMoreRequested raises it, and
 * loadApplies requests that page under the APY_01 tag. The reply goes to RecyclerHelper together
 * with a flag that says whether it was page 1. Edit opens /apy/update with the row as INFO JSON.
 * Cancel asks first, then posts APY_04 with the row id. A successful cancel and an
 * APY_UPDATE_EVENT both reload from page 1.
 */
package com.misavia.saipustu.hom.b_action.b_apy.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.b_action.b_apy.view.adapter.CertListAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.survry.model.Apy_Cer;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.OkCancelDialogHelper;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的证书申请: cancel (after asking) and edit while an application is active, add a new one.
 */
@ContentView(R.layout.la_apylist)
@Route(path = "/apy/list")
public class ActApyCerList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /** Posted by ActUpdateApy after a save. */
    public static final String APY_UPDATE_EVENT = "APY_UPDATE_01";

    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private CertListAdapter adapter = null;
    /**
     * 1-based page for the next request; for example, two load-mores after a refresh ask for page
     * 3.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("申请证书");
        swipeRefresh.setOnRefreshListener(this);
        adapter = new CertListAdapter(new ArrayList<>());
        // The row is looked up by position when the edit is tapped and passed as JSON under INFO,
        // the key ActUpdateApy reads.
        adapter.setEditListener(position -> ARouter.getInstance().build("/apy/update")
                .withString("INFO", JSON.toJSONString(adapter.getData().get(position))).navigation());
        adapter.setCancelListener(this::confirmCancel);
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // The first page is requested at creation, without any refresh gesture.
        loadApplies();
    }

    @Event(R.id.btn_add)
    private void onAddClick(View view) {
        ARouter.getInstance().build("/apy/update").navigation();
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the reply is bound as page 1.
        pageNo = 1;
        loadApplies();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so after page 1 the next request asks for page 2.
        pageNo++;
        loadApplies();
    }

    private void loadApplies() {
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        // The page number goes out as a string.
        form.setPage(pageNo + "");
        form.setToken(LocalStore.getToken2());
        MobileApi.postGetApyCerList("APY_01", ApiConfig.toJson(form));
    }

    private void confirmCancel(int position) {
        // The row is taken before the dialog opens, so the id sent is that of the tapped row even
        // if the list reloads while the dialog is showing.
        Apy_Cer apy = (Apy_Cer) adapter.getData().get(position);
        OkCancelDialogHelper dlg = new OkCancelDialogHelper(this);
        dlg.setClickListener(view -> {
            // The dialog closes before the request is sent; the reply is handled under APY_04.
            dlg.dismissDialog();
            UidIdPageQ form = new UidIdPageQ();
            form.comBuild();
            form.setToken(LocalStore.getToken2());
            form.setId(apy.getId());
            MobileApi.postCancelApyCer("APY_04", ApiConfig.toJson(form));
        });
        dlg.showOkCancel("确定撤销这条证书申请吗？");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }
        switch (event.getWhat()) {
            case "APY_01": {
                Result<Apy_Cer> r = JSON.parseObject(event.getMsg(), new TypeReference<Result<Apy_Cer>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    // pageNo == 1 tells the helper whether this reply is the first page.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, pageNo == 1, r.getList());
                } else {
                    // A failed load only stops the refresh spinner; the rows already shown stay.
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }
            case "APY_04": {
                Result<String> r = JSON.parseObject(event.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(r)) {
                    xToa.show("已撤销");
                    // After a cancel the list reloads from page 1 so the changed status shows.
                    onRefresh();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg event) {
        if (xStr.isNull(event)) {
            return;
        }
        // Posted after a save; the list reloads from page 1.
        if (APY_UPDATE_EVENT.equals(event.getMsgWhat())) {
            onRefresh();
        }
    }
}
