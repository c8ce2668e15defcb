/*
 * Lists the lessons of one course and lets the user switch playback to one of them. The course id
 * comes from EXTRA_ID, and EXTRA_INFO carries the href of the video now playing so the adapter can
 * mark it. Tapping a lesson posts the lesson as JSON in an app message and closes the screen. The
 * whole list comes in one "COUPERIOD_01" request with no paging, and each reply replaces the rows.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.a_course.CourseDetailAct;
import com.misavia.saipustu.list.adapter.PeriodAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Cu_ClassInfo;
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
 * 课时列表：选一节切换播放
 */
@Route(path = "/course/c_period")
@ContentView(R.layout.la_absimrecycleview)
public class PeriodAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    private PeriodAdapter adapter = null;
    /**
     * Overwritten from the intent in onCreate; it is null there if no EXTRA_ID was passed.
     */
    private String courseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("课时");
        courseId = getIntent().getStringExtra(RouteNav.EXTRA_ID);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new PeriodAdapter(new ArrayList<Cu_ClassInfo>());
        // INFO 为正在播放的视频
        adapter.setSelectedHref(getIntent().getStringExtra(RouteNav.EXTRA_INFO));
        adapter.setItemClickListener(this::onPeriodClick);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // Without a course id no first request is sent and the list stays empty.
        if (xStr.isNotEmpty(courseId)) requestList();
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    private void requestList() {
        UidIdPageQ query = new UidIdPageQ();
        query.comBuild();
        query.setId(courseId);
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        // No page is set, so a single reply carries every lesson.
        MobileApi.postGetPeriods("COUPERIOD_01", ApiConfig.toJson(query));
    }

    private void onPeriodClick(int position) {
        Cu_ClassInfo clz = adapter.getItem(position);
        // A position without a row is ignored.
        if (clz == null) return;
        // Posted under CourseDetailAct.CHANGE_PERIOD_ACTION; after finish this screen does nothing
        // more with the choice.
        xEbs.post(new xAppMsg(CourseDetailAct.CHANGE_PERIOD_ACTION, JSON.toJSONString(clz)));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        if ("COUPERIOD_01".equals(rsp.getWhat())) {
            Result<Cu_ClassInfo> result = JSON.parseObject(rsp.getMsg(), new PeriodClassTypeRef(this));
            if (ApiConfig.handleResult(result)) {
                // Always true: each reply replaces the whole list.
                RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, result.getList());
            }
        }
    }
}
