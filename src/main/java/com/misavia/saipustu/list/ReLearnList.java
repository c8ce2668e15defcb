/*
 * Lists the student's re-study applications page by page. List loads are tagged "RELEARN_01", and
 * revokes are sent as "RELEARN_02". Add and edit both route to "/apy/reLearnUpdate"; only edit
 * carries a row. A successful revoke, and the RELEARN_UPDATE_EVENT app message, both call
 * onRefresh, which reloads from page 1.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ReLearnAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.StuReLearnReqModelPage;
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
 * 重修申请列表: edit opens ReLearnUpdateAct with the row, delete asks first and then revokes it.
 */
@Route(path = "/action/reLearns")
@ContentView(R.layout.la_apylist)
public class ReLearnList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /** Posted by ReLearnUpdateAct after a save. */
    public static final String RELEARN_UPDATE_EVENT = "RELEARN_UPDATE_01";

    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private ReLearnAdapter adapter = null;
    /**
     * 1-based page index; onRefresh resets it, onLoadMoreRequested bumps it, and the list reply
     * reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("申请重修");
        initView();
        loadReLearns();
    }

    private void initView() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ReLearnAdapter(new ArrayList<>());
        // The row is looked up by position when the click happens and sent as JSON under "INFO".
        adapter.setEditListener(position -> ARouter.getInstance().build("/apy/reLearnUpdate")
                .withString("INFO", JSON.toJSONString(adapter.getData().get(position))).navigation());
        adapter.setDeleteListener(this::confirmRevoke);
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
    }

    /**
     * No "INFO" is passed, so the update screen opens without a row.
     */
    @Event(R.id.btn_add)
    private void onAddClick(View view) {
        ARouter.getInstance().build("/apy/reLearnUpdate").navigation();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadReLearns();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        loadReLearns();
    }

    private void loadReLearns() {
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        form.setPage(pageNo + "");
        // The token is set only when a non-empty one is stored.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            form.setToken(LocalStore.getToken2());
        }
        MobileApi.postGetStuBackAppList("RELEARN_01", ApiConfig.toJson(form));
    }

    private void confirmRevoke(int position) {
        // The row is captured before the dialog opens, so the id sent is the one the user was
        // asked about.
        StuReLearnReqModelPage item = adapter.getData().get(position);
        OkCancelDialogHelper dlg = new OkCancelDialogHelper(this);
        dlg.setClickListener(view -> {
            // The dialog closes before the request goes out.
            dlg.dismissDialog();
            UidIdPageQ form = new UidIdPageQ();
            form.comBuild();
            // The token is set here without the emptiness check used in loadReLearns.
            form.setToken(LocalStore.getToken2());
            form.setId(item.getId());
            MobileApi.postStuBackAppRevoke("RELEARN_02", ApiConfig.toJson(form));
        });
        dlg.showOkCancel("确定删除这条重修申请吗？");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }
        // A raw Result is shared by both cases, which parse it with different type references.
        Result result;
        switch (event.getWhat()) {
            case "RELEARN_01":
                result = JSON.parseObject(event.getMsg(), new ReLearnPageTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    // pageNo == 1 replaces the rows and later pages append.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, pageNo == 1, result.getList());
                } else {
                    // A rejected list reply still stops the refresh spinner.
                    swipeRefresh.setRefreshing(false);
                }
                break;
            case "RELEARN_02":
                result = JSON.parseObject(event.getMsg(), new ReLearnStringTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    xToa.show("已删除");
                    // Reloading from page 1 removes the revoked row and restarts paging.
                    onRefresh();
                }
                break;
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
        if (RELEARN_UPDATE_EVENT.equals(event.getMsgWhat())) {
            // Reloads from page 1 after an application is saved.
            onRefresh();
        }
    }
}
