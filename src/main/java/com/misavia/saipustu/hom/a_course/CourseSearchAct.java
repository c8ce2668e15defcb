/*
 * Course search screen. Hot words from the SEARCH_01 reply are shown as chips in a FlowView.
 * Tapping a chip, the keyboard search key or the search button commits the typed text as the
 * current word and requests page 1. The word and page fields carry the paging state:
 * pull-to-refresh resets the page to 1, load-more increments it, and each SEARCH_02 reply is bound
 * by RecyclerHelper.bindListData, told whether it is the first page.
 */
package com.misavia.saipustu.hom.a_course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.req.AbReq;
import com.misavia.saipustu.model.req.CoursesQ;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.FlowView;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程搜索：热门搜索词 + 搜索结果
 */
@ContentView(R.layout.la_coursesearch)
@Route(path = "/course/search")
public class CourseSearchAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.search_et)
    EditText searchEdit;
    @ViewInject(R.id.hot_words)
    FlowView hotWords;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private CourseAdapter adapter = null;
    /**
     * 1-based page of the current word; search and refresh reset it to 1, and load-more increments
     * it before requesting.
     */
    private int page = 1;
    /**
     * Last committed search term, empty until the first search; editing the field without
     * searching does not change what refresh or load-more query.
     */
    private String word = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButtonCloseKeyboard(searchEdit);
        MasterData md = LocalStore.getMasterData();
        // The master data's hint replaces the layout's when present; search() toasts this hint on
        // empty input, so it also serves as the prompt.
        if (md != null && xStr.isNotEmpty(md.getHintCourseSearch())) {
            searchEdit.setHint(md.getHintCourseSearch());
        }
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; returning false leaves other actions to the
            // default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        hotWords.setOnFlowClickListener(index -> {
            // The chip's name goes into the edit field and search() reads it back from there, so
            // chip taps and typed searches share one path.
            searchEdit.setText(hotWords.getFlows().get(index).getName());
            search();
        });
        initList();
        requestHotWords();
    }

    private void initList() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new CourseAdapter(new ArrayList<CourseAbSet>());
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupGridAdapter(swipeRefresh, recyclerView, adapter);
    }

    private void requestHotWords() {
        AbReq req = new AbReq();
        req.comBuild();
        MobileApi.postGetHotSearchWord("SEARCH_01", ApiConfig.toJson(req));
    }

    @Event(R.id.search_btn)
    private void onSearchClick(View view) {
        search();
    }

    private void search() {
        String text = searchEdit.getText().toString().trim();
        if (xStr.isEmpty(text)) {
            // Falls back to a fixed prompt when the field has no hint.
            xToa.show(searchEdit.getHint() == null ? "请输入关键字" : searchEdit.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(searchEdit);
        word = text;
        // A new word always restarts at page 1, so its reply replaces the old results.
        page = 1;
        requestList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, after page 1 has loaded, this makes page 2 and requests it; the reply is
        // then bound with page == 1 false.
        page++;
        requestList();
    }

    private void requestList() {
        // 还没有搜索词时不请求
        if (xStr.isEmpty(word)) {
            // Stops the spinner, because a pull-to-refresh before any search would otherwise never
            // get a reply to end it.
            swipeRefresh.setRefreshing(false);
            return;
        }
        CoursesQ query = new CoursesQ();
        query.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        query.setSearchName(word);
        // The page is sent as text, for example "2".
        query.setPage("" + page);
        MobileApi.postGetCourses("SEARCH_02", ApiConfig.toJson(query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            case "SEARCH_01":
                Result<String> words = JSON.parseObject(rsp.getMsg(), new CourseSearchStringRef(this));
                if (ApiConfig.handleResult(words) && words.getList() != null) {
                    List<Flow> flows = new ArrayList<>();
                    // Each hot word becomes a Flow with the word in its first two fields and an
                    // empty third.
                    for (String w : words.getList()) flows.add(new Flow(w, w, ""));
                    hotWords.setFlowsAndRebuild(flows);
                }
                break;
            case "SEARCH_02":
                Result<CourseAbSet> result = JSON.parseObject(rsp.getMsg(), new CourseSearchAbSetRef(this));
                if (ApiConfig.handleResult(result)) {
                    // page == 1 is read when the reply arrives, so it reflects the page most
                    // recently requested.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
                }
                break;
        }
    }
}
