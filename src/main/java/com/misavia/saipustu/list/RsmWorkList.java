/*
 * Manages the work-history list with the same flow as the education list, under its own tags and
 * adapter. pageNo drives paging: refresh resets it, load-more bumps it, and loadRsms posts it
 * under RSM_WOK_01 for onNetResponse to bind. Deleting asks for confirmation, posts under
 * RSM_WOK_DEL_03 and reloads from the first page once the reply succeeds. A save on the edit
 * screen comes back as an RSM_WOK_UPDATE app message, which also reloads, so every change appears
 * through a full reload rather than a row edit.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.RsmWorkAdapter;
import com.misavia.saipustu.model.req.RsmWok;
import com.misavia.saipustu.model.req.RsmReq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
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
 * 工作经历列表：添加、编辑（点行）、删除
 */
@Route(path = "/setting/rsmsetwork")
@ContentView(R.layout.la_rsmlist)
public class RsmWorkList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private RsmWorkAdapter adapter;
    /**
     * 1-based page number. The refresh and load-more callbacks write it, and it is read when a
     * list reply arrives, so the first-page flag reflects the latest request.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("工作经历");
        adapter = new RsmWorkAdapter(new ArrayList<>());
        // Each row's delete action reports its position, which confirmDelete maps back to an
        // entry.
        adapter.setDeleteListener(this::confirmDelete);
        adapter.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        loadRsms();
    }

    @Event(R.id.btn_add)
    private void onAddClick(View v) {
        // Navigates without extras, which is the add path. The save comes back through onAppMsg.
        ARouter.getInstance().build("/setting/rsmworkedt").navigation();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadRsms();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        loadRsms();
    }

    private void loadRsms() {
        UidIdPageQ q = new UidIdPageQ();
        q.comBuild();
        q.setPage(pageNo + "");
        // The token is set on every request, whether or not one is stored.
        q.setToken(LocalStore.getToken2());
        MobileApi.postGetWkRsms("RSM_WOK_01", ApiConfig.toJson(q));
    }

    private void confirmDelete(int position) {
        // Reading the row here fixes the id before the dialog opens. A reload while the dialog is
        // up does not change which entry is deleted.
        RsmWok item = adapter.getData().get(position);
        OkCancelDialogHelper helper = new OkCancelDialogHelper(this);
        helper.setClickListener(v -> {
            helper.dismissDialog();
            RsmReq q = new RsmReq();
            q.comBuild();
            q.setToken(LocalStore.getToken2());
            q.setId(item.getId());
            // Fixed type code for the shared delete call. The education list passes its own code
            // to the same method.
            q.setRsmType("02");
            MobileApi.postDelRsm("RSM_WOK_DEL_03", ApiConfig.toJson(q));
        });
        helper.showOkCancel("确定删除这条工作经历？");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }
        // A raw Result lets one variable serve both replies, each parsed with its own type
        // reference.
        Result result;
        switch (event.getWhat()) {
            case "RSM_WOK_01":
                result = JSON.parseObject(event.getMsg(), new RsmWorkTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, pageNo == 1, result.getList());
                }
                break;
            case "RSM_WOK_DEL_03":
                result = JSON.parseObject(event.getMsg(), new RsmWorkStringTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    // On success the list reloads from the first page, and the deleted row is not
                    // removed locally.
                    onRefresh();
                }
                break;
        }
    }

    // 编辑页保存后刷新
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg event) {
        if (xStr.isNull(event)) {
            return;
        }
        // Only this id reloads the list, and other messages pass through.
        if ("RSM_WOK_UPDATE".equals(event.getMsgWhat())) {
            onRefresh();
        }
    }
}
