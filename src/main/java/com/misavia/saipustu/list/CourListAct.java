/*
 * Lists courses in a grid, narrowed by a CourFilter bar for sort order, three category levels and
 * tags. Intent extras seed the mode and the three category codes, and onCreate pushes them into
 * the filter bar. It then fires one tag request (COUES_02) and the first list request (COUES_01).
 * Each change in the bar overwrites the stored codes and reloads from page 1, while
 * pull-to-refresh and load-more reuse the stored codes. onNetResponse routes the two tags: list
 * rows go to the adapter, and tag pairs go back into the filter bar.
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
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.model.req.CoursesQ;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.CourFilter;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程列表：按分类、排序、标签筛选
 */
@Route(path = "/course/courselist")
@ContentView(R.layout.la_courselist)
public class CourListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.cour_filter)
    CourFilter courFilter;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private CourseAdapter adapter = null;
    private int page = 1;
    // NOR / PRE / SOD
    private String type = "NOR";
    /**
     * The category codes come from the intent and may be null. orderby and tags are only set by
     * the filter bar's listener, so the first request goes out without sort order or tags.
     */
    private String orderby, firCode, secCode, thiCode, tags;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default NOR is only replaced by a non-empty extra, so a null or empty TYPE keeps
        // NOR.
        if (xStr.isNotEmpty(getIntent().getStringExtra(RouteNav.EXTRA_TYPE))) {
            type = getIntent().getStringExtra(RouteNav.EXTRA_TYPE);
        }
        firCode = getIntent().getStringExtra(RouteNav.EXTRA_FIR_CODE);
        secCode = getIntent().getStringExtra(RouteNav.EXTRA_SEC_CODE);
        thiCode = getIntent().getStringExtra(RouteNav.EXTRA_THI_CODE);
        // Only SOD changes the title; NOR and every other mode share the generic one.
        setToolbarTitle("SOD".equals(type) ? "军人专区" : "课程列表");
        initFilter();
        initList();
        requestTags();
        requestList();
    }

    private void initFilter() {
        courFilter.setMode(type);
        courFilter.setLevelCode(firCode);
        courFilter.setGradeCode(secCode);
        courFilter.setSemesterCode(thiCode);
        // The first-level code is also passed to the filter bar as its type text.
        courFilter.setTypeText(firCode);
        courFilter.setParentView(findViewById(R.id.mainview));
        courFilter.bindView(findViewById(R.id.mainview));
        // Every filter change resets to page 1, so bindListData starts a fresh grid instead of
        // appending filtered rows to unfiltered ones.
        courFilter.setListener((orderCode, levelCode, gradeCode, semesterCode, tagCode) -> {
            orderby = orderCode;
            firCode = levelCode;
            secCode = gradeCode;
            thiCode = semesterCode;
            tags = tagCode;
            page = 1;
            requestList();
        });
    }

    private void initList() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new CourseAdapter(new ArrayList<CourseAbSet>());
        adapter.setOnLoadMoreListener(this);
        // Uses a grid setup, where the other lists in this package use a linear one.
        RecyclerHelper.setupGridAdapter(swipeRefresh, recyclerView, adapter);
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

    private void requestTags() {
        CoursesQ query = new CoursesQ();
        query.comBuild();
        // Tags are requested only by mode, and only once in onCreate. Later category changes do
        // not reload them.
        query.setT_model(type);
        MobileApi.postGetVdTag("COUES_02", ApiConfig.toJson(query));
    }

    private void requestList() {
        CoursesQ query = new CoursesQ();
        query.comBuild();
        // The token field is filled only when a token is stored.
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        query.setT_model(type);
        // “全部”（-10）或空的条件不传
        if (!PairUtil.isAllOrEmpty(orderby)) query.setOrderby(orderby);
        if (!PairUtil.isAllOrEmpty(firCode)) query.setT_fcode(firCode);
        if (!PairUtil.isAllOrEmpty(secCode)) query.setT_scode(secCode);
        if (!PairUtil.isAllOrEmpty(thiCode)) query.setT_tcode(thiCode);
        if (!PairUtil.isAllOrEmpty(tags)) query.setTags(tags);
        // The page goes out as a string, for example "2" after the first load-more.
        query.setPage("" + page);
        MobileApi.postGetCourses("COUES_01", ApiConfig.toJson(query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            case "COUES_01":
                Result<CourseAbSet> result = JSON.parseObject(rsp.getMsg(), new CourseAbSetTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    // page == 1 marks a reply that starts a fresh grid. Any later page is bound
                    // after the rows already shown.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
                }
                break;
            case "COUES_02":
                Result<Pair> tagResult = JSON.parseObject(rsp.getMsg(), new CoursePairTypeRef(this));
                // A null tag list is skipped, so the filter bar keeps the tags it already has.
                if (ApiConfig.handleResult(tagResult) && tagResult.getList() != null) {
                    courFilter.setTagList(tagResult.getList());
                }
                break;
        }
    }
}
