/*
 * Shows the paged reviews of one course, whose id arrives as the EXTRA_ID intent extra.
 * requestList sends that id, an optional token and the page under tag EVLT_01. onNetResponse
 * passes matching replies to RecyclerHelper. Refresh resets page to 1 and load-more advances it,
 * so the handler's page == 1 test tells a fresh list from an added page.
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
import com.misavia.saipustu.list.adapter.EvaluationAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程评论列表
 */
@Route(path = "/course/c_eva")
@ContentView(R.layout.la_absimrecycleview)
public class EvltListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    private EvaluationAdapter adapter = null;
    private int page = 1;
    /**
     * Overwritten in onCreate by the intent extra, which is null when no id is passed.
     */
    private String courseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("评论列表");
        courseId = getIntent().getStringExtra(RouteNav.EXTRA_ID);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new EvaluationAdapter(new ArrayList<Evlt>());
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // The first load is skipped when there is no id. Pull-to-refresh and load-more do not
        // repeat this check and send whatever courseId holds.
        if (xStr.isNotEmpty(courseId)) requestList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // page was advanced just above, for example from 1 to 2, so the reply is bound as an added
        // page.
        requestList();
    }

    private void requestList() {
        UidIdPageQ query = new UidIdPageQ();
        query.comBuild();
        query.setId(courseId);
        // The token is added only when one is stored.
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        query.setPage("" + page);
        MobileApi.postGetCourseEvas("EVLT_01", ApiConfig.toJson(query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        // Every other tag is ignored, so replies for other screens pass through this handler
        // without effect.
        if ("EVLT_01".equals(rsp.getWhat())) {
            Result<Evlt> result = JSON.parseObject(rsp.getMsg(), new EvltListTypeRef(this));
            if (ApiConfig.handleResult(result)) {
                RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
            }
        }
    }
}
