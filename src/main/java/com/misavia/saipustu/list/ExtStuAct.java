/*
 * Shows a paged list of outstanding students. requestStudents posts only the common fields and the
 * page under tag EXT_01, with no token, and onNetResult accepts only replies with that tag.
 * Refresh resets page to 1 and load-more advances it. The page value when a reply arrives decides,
 * through page == 1, whether the rows start a fresh list or follow the ones shown.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ExtStudentAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.ExtStu;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 优秀学员
 */
@Route(path = "/discover/exttrain")
@ContentView(R.layout.la_absimrecycleview)
public class ExtStuAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    private ExtStudentAdapter adapter = null;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("优秀学员");
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ExtStudentAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        requestStudents();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestStudents();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before sending, for example from 1 to 2 on the first load-more, so the reply is
        // bound as an added page.
        page++;
        requestStudents();
    }

    private void requestStudents() {
        UidIdPageQ q = new UidIdPageQ();
        // comBuild fills the shared request fields before the page is set. No token or id is
        // added, so this request does not depend on a stored login.
        q.comBuild();
        q.setPage("" + page);
        MobileApi.postGetExtStus("EXT_01", ApiConfig.toJson(q));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResult(xNtRsp rsp) {
        // One guard covers both a null event and a reply for another tag, so the parse below only
        // handles EXT_01 payloads.
        if (xStr.isNull(rsp) || !"EXT_01".equals(rsp.getWhat())) {
            return;
        }
        Result<ExtStu> result = JSON.parseObject(rsp.getMsg(), new ExtStuTypeRef(this));
        if (ApiConfig.handleResult(result)) {
            // page == 1 starts the list again after a refresh; any other page is added after the
            // rows already shown.
            RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
        }
    }
}
