/*
 * Shows the questions of one course page by page, with a button to ask a new one. The course id
 * from EXTRA_ID is used for the list requests and passed on to the ask screen. Replies tagged
 * "QA_01" replace the rows on page 1 and append on later pages. An app message "QA_05" that
 * carries a question as JSON puts that question at the top without a reload.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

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
import com.misavia.saipustu.list.adapter.QaAdapter;
import com.misavia.saipustu.model.req.Qaq;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程问答列表
 */
@Route(path = "/course/c_qaq")
@ContentView(R.layout.la_speva)
public class QListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Comes from la_speva, the layout this screen uses instead of the plain list layout.
     */
    @ViewInject(R.id.btn_add)
    Button addButton;

    private QaAdapter adapter = null;
    /**
     * 1-based page index shared by requestList and onNetResponse.
     */
    private int page = 1;
    private String courseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("问答");
        addButton.setText("我要提问");
        courseId = getIntent().getStringExtra(RouteNav.EXTRA_ID);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new QaAdapter(new ArrayList<QA_Q>());
        adapter.setSwipeOpen(false);
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // Without a course id nothing is loaded.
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
        requestList();
    }

    /**
     * xUtils wires this to btn_add clicks through the annotation.
     */
    @Event(R.id.btn_add)
    private void onAskClick(View view) {
        // The same course id is passed on, so the new question belongs to this course.
        ARouter.getInstance()
                .build(RouteNav.COURSE_QAQ_ADD)
                .withString(RouteNav.EXTRA_ID, courseId)
                .navigation();
    }

    private void requestList() {
        Qaq query = new Qaq();
        query.comBuild();
        query.setId(courseId);
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        query.setPage("" + page);
        // The "QA_01" tag must match the check in onNetResponse.
        MobileApi.postGetQAs("QA_01", ApiConfig.toJson(query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        if ("QA_01".equals(rsp.getWhat())) {
            Result<QA_Q> result = JSON.parseObject(rsp.getMsg(), new QuestionTypeRef(this));
            if (ApiConfig.handleResult(result)) {
                // page == 1 replaces the rows and later pages append.
                RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAppMsg(xAppMsg ms) {
        // Handles app messages here on the main thread, as well as network replies.
        if (xStr.isNull(ms)) return;
        // 新提的问题放在最前
        if ("QA_05".equals(ms.getMsgWhat()) && xStr.isNotEmpty(ms.getMsgStr())) {
            List<QA_Q> list = new ArrayList<>();
            // The message string must parse as a QA_Q.
            list.add(JSON.parseObject(ms.getMsgStr(), QA_Q.class));
            // The new question goes first and the current rows follow. For example, rows [A, B]
            // and a new Q become [Q, A, B]. The page counter is left unchanged.
            list.addAll(adapter.getData());
            adapter.setNewData(list);
        }
    }
}
