/*
 * One screen serves three lists: course articles when a course id is passed, hot articles when
 * there is no id, and two dynamic feeds picked by matching the title. onCreate sets the mode once
 * through courseId and dynType. requestList then picks the endpoint, tagging articles "MUL_01" and
 * dynamics "MUL_02". onNetResponse turns either reply into MulModel rows through PairUtil and
 * binds them. The page counter is shared by refresh, load-more and the reply handler.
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
import com.misavia.saipustu.list.adapter.MulAdapter;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.model.req.Dynsq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.EssayAb;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 文章 / 动态列表。带 ID（课程）或热门文章标题时为文章，军人动态、星禾动态为动态
 */
@Route(path = "/course/mul")
@ContentView(R.layout.la_absimrecycleview)
public class MulListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    private MulAdapter adapter = null;
    private int page = 1;
    /**
     * Null when no id extra is given; article requests are then sent with a null id.
     */
    private String courseId = null;
    // 动态类型：01 军人动态，02 星禾动态；为空时取文章
    private String dynType = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(RouteNav.MUL_TITLE);
        courseId = getIntent().getStringExtra(RouteNav.EXTRA_ID);
        // A missing title falls back to the hot-article title, which matches neither dynamic
        // title, so dynType stays null.
        setToolbarTitle(xStr.isEmpty(title) ? getString(R.string.t_hotessay) : title);
        // A course id wins: with an id, dynType stays null even when the title equals a dynamic
        // title.
        if (xStr.isEmpty(courseId)) {
            // The exact title string selects the feed. For example, no id and a title equal to
            // t_saipdyn give "02", and requestList then calls postGetDyns.
            if (getString(R.string.t_soilderdyn).equals(title)) dynType = "01";
            else if (getString(R.string.t_saipdyn).equals(title)) dynType = "02";
        }
        initList();
        requestList();
    }

    private void initList() {
        swipeRefresh.setOnRefreshListener(this);
        // Rows start empty; both reply kinds are converted into MulModel before they reach the
        // adapter.
        adapter = new MulAdapter(new ArrayList<MulModel>());
        // 课程文章可分享
        if (xStr.isNotEmpty(courseId)) adapter.setMode("01");
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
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

    private void requestList() {
        // dynType is set only in onCreate, so every request from this screen goes to the same
        // endpoint.
        if (dynType != null) {
            Dynsq query = new Dynsq();
            query.comBuild();
            query.setDyn_type(dynType);
            query.setPage("" + page);
            MobileApi.postGetDyns("MUL_02", ApiConfig.toJson(query));
        } else {
            UidIdPageQ query = new UidIdPageQ();
            query.comBuild();
            // In the hot-article case courseId is null here.
            query.setId(courseId);
            query.setPage("" + page);
            MobileApi.postGetEssaies("MUL_01", ApiConfig.toJson(query));
        }
    }

    /**
     * page == 1 replaces the rows and later pages append.
     */
    private void bindModels(List<MulModel> models) {
        // 空页也要结束加载更多
        RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, models == null ? new ArrayList<MulModel>() : models);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            case "MUL_01":
                // Both replies parse into Result<EssayAb>, each through its own type reference.
                Result<EssayAb> essays = JSON.parseObject(rsp.getMsg(), new MulEssayTypeRef(this));
                if (ApiConfig.handleResult(essays)) {
                    bindModels(PairUtil.essayAbToModels(essays.getList()));
                }
                break;
            case "MUL_02":
                Result<EssayAb> dyns = JSON.parseObject(rsp.getMsg(), new MulDynTypeRef(this));
                if (ApiConfig.handleResult(dyns)) {
                    // Dynamic items need a different converter from articles, although the parsed
                    // type is the same.
                    bindModels(PairUtil.abDynToModels(dyns.getList()));
                }
                break;
        }
    }
}
