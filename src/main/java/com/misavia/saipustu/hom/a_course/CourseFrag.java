/*
 * Builds the course home tab: a grid of first-level categories, a two-column course grid and an
 * essay list. onCreateView injects the views, wires the adapters, shows the categories cached from
 * an earlier run, then sends the home request and four category-tree requests. Replies come back
 * on the main thread through onNetResponse, matched by the tag string each request passed to
 * MobileApi. Every tree reply is cached under its own LocalStore key, but only the NOR tree
 * (COU_02) also refreshes the grid. The sign-in entry appears only while a token exists and the
 * COU_05 reply is exactly "1".
 */
package com.misavia.saipustu.hom.a_course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.list.adapter.MulAdapter;
import com.misavia.saipustu.list.adapter.TypeGridAdapter;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.model.req.CoursesQ;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.HomeData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页 课程：分类、推荐课程、热门文章、签到入口
 */
@ContentView(R.layout.la_course)
public class CourseFrag extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.course_fresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.course_sign)
    TextView signEntry;
    @ViewInject(R.id.course_type)
    RecyclerView typeRecy;
    @ViewInject(R.id.course_recy)
    RecyclerView courseRecy;
    @ViewInject(R.id.course_essayrecy)
    RecyclerView essayRecy;

    /**
     * updateTypes clears and refills this list in place rather than replacing it, then notifies
     * typeAdapter, which was constructed with it.
     */
    private List<Pair> types = new ArrayList<>();
    /**
     * Initial empty backing lists; HOME_01 replies deliver course and essay data through
     * setNewData rather than by filling these lists.
     */
    private List<CourseAbSet> courses = new ArrayList<>();
    private List<MulModel> essays = new ArrayList<>();

    /**
     * All three adapters stay null until initLists runs, so nothing that touches them may run
     * earlier in onCreateView.
     */
    private TypeGridAdapter typeAdapter = null;
    private CourseAdapter courseAdapter = null;
    private MulAdapter essayAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = x.view().inject(this, inflater, container);
        swipeRefresh.setOnRefreshListener(this);
        // Must come before updateTypes, which calls typeAdapter.notifyDataSetChanged and would
        // throw while typeAdapter is still null.
        initLists();
        // 先显示上次保存的分类
        updateTypes((String) xSP.get(LocalStore.COURSE_CLS_NOR_KEY, null));
        // Only sends requests; the lists fill later, when the tagged replies reach onNetResponse.
        requestHome();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 签到后回到首页时入口随之更新
        requestCheckIn();
    }

    /**
     * The spinner is stopped only by the HOME_01 reply; category and check-in replies leave it
     * alone.
     */
    @Override
    public void onRefresh() {
        requestHome();
        requestCheckIn();
    }

    private void initLists() {
        typeAdapter = new TypeGridAdapter(R.layout.tm_type_solder, types);
        // Opens the course list filtered by the tapped first-level code, always with type NOR,
        // because this grid is built from the NOR tree.
        typeAdapter.setListener(position -> {
            Pair pair = typeAdapter.getItem(position);
            ARouter.getInstance()
                    .build(RouteNav.COURSE_LIST)
                    .withString(RouteNav.EXTRA_FIR_CODE, pair.getCode())
                    .withString(RouteNav.EXTRA_TYPE, "NOR")
                    .navigation();
        });
        // Four columns, with a spacing argument of 1.
        RecyclerHelper.setupGridWithSpacing(typeRecy, 4, 1);
        RecyclerHelper.disableNestedScroll(typeRecy);
        typeRecy.setAdapter(typeAdapter);

        courseAdapter = new CourseAdapter(courses);
        RecyclerHelper.setupGrid(courseRecy, 2);
        RecyclerHelper.disableNestedScroll(courseRecy);
        RecyclerHelper.setEmptyText(courseAdapter, "暂无课程");
        courseRecy.setAdapter(courseAdapter);

        essayAdapter = new MulAdapter(essays);
        RecyclerHelper.setupNestedLinear(essayRecy);
        RecyclerHelper.setEmptyText(essayAdapter, "暂无文章");
        essayRecy.setAdapter(essayAdapter);
    }

    private void requestHome() {
        UidIdPageQ query = new UidIdPageQ();
        query.comBuild();
        // The token is attached only when logged in; without one the home request still goes out
        // anonymously.
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        MobileApi.postGetHomeAllData("HOME_01", ApiConfig.toJson(query));
        // 四棵分类树：全部、普通、预订、军人
        requestCls("COU_01", "ALL");
        requestCls("COU_02", "NOR");
        requestCls("COU_03", "PRE");
        requestCls("COU_04", "SOD");
    }

    /**
     * code doubles as the reply tag and model is the t_model filter; for example
     * requestCls("COU_02", "NOR") returns as COU_02, which is cached under COURSE_CLS_NOR_KEY and
     * shown.
     */
    private void requestCls(String code, String model) {
        CoursesQ query = new CoursesQ();
        query.comBuild();
        query.setT_model(model);
        MobileApi.postGetCourseAllClsf(code, ApiConfig.toJson(query));
    }

    /**
     * 是否有正在进行的签到（仅登录后）
     */
    private void requestCheckIn() {
        // When logged out the entry is hidden at once and no request is sent, so a visibility left
        // from an earlier login is cleared.
        if (xStr.isEmpty(LocalStore.getToken2())) {
            signEntry.setVisibility(View.GONE);
            return;
        }
        UidIdPageQ query = new UidIdPageQ();
        query.comBuild();
        query.setToken(LocalStore.getToken2());
        MobileApi.postStudentIsCheckIn("COU_05", ApiConfig.toJson(query));
    }

    /**
     * Empty or null JSON leaves the current categories untouched; a failed COU_02 reply, where
     * storeCls returns null, therefore keeps the cached grid on screen.
     */
    private void updateTypes(String clsJson) {
        if (xStr.isEmpty(clsJson)) return;
        types.clear();
        types.addAll(PairUtil.extractFirstPairs(JSON.parseArray(clsJson, PairMl.class)));
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 保存分类树，返回保存的 JSON
     */
    private String storeCls(Result<PairMl> result, String key) {
        // On a failed result or a null list nothing is written and null is returned, so the
        // previously cached tree stays in xSP.
        if (!ApiConfig.handleResult(result) || result.getList() == null) return null;
        String clsJson = JSON.toJSONString(result.getList());
        xSP.put(key, clsJson);
        return clsJson;
    }

    @Event(R.id.course_sign)
    private void onSignClick(View view) {
        ARouter.getInstance().build(RouteNav.COURSE_SIGN_CODE).navigation();
    }

    @Event(R.id.more_cls)
    private void onMoreClsClick(View view) {
        ARouter.getInstance().build(RouteNav.COURSE_CLS).navigation();
    }

    @Event(R.id.more_course)
    private void onMoreCourseClick(View view) {
        ARouter.getInstance()
                .build(RouteNav.COURSE_LIST)
                .withString(RouteNav.EXTRA_TYPE, "NOR")
                .navigation();
    }

    @Event(R.id.more_essay)
    private void onMoreEssayClick(View view) {
        ARouter.getInstance()
                .build(RouteNav.COURSE_MUL)
                .withString(RouteNav.MUL_TITLE, getString(R.string.t_hotessay))
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        // Returns early while swipeRefresh is still null, that is, before onCreateView has
        // injected the views.
        if (xStr.isNull(rsp) || swipeRefresh == null) return;
        switch (rsp.getWhat()) {
            case "HOME_01":
                // The spinner is stopped before the result is checked, so a failed home request
                // does not leave it spinning.
                swipeRefresh.setRefreshing(false);
                Result<HomeData> home = JSON.parseObject(rsp.getMsg(), new HomeDataTypeRef(this));
                // Both the status check and a non-null payload are needed before getCourses and
                // getEssaies are read.
                if (ApiConfig.handleResult(home) && home.getResult() != null) {
                    courseAdapter.setNewData(home.getResult().getCourses());
                    essayAdapter.setNewData(PairUtil.essayAbToModels(home.getResult().getEssaies()));
                }
                break;
            case "COU_01":
                // The ALL, PRE and SOD trees are only cached here; nothing on this tab displays
                // them.
                storeCls(JSON.parseObject(rsp.getMsg(), new CourseClsAllRef(this)), LocalStore.COURSE_CLS_ALL_KEY);
                break;
            case "COU_02":
                // The NOR tree is cached and then drawn; storeCls returning null makes updateTypes
                // a no-op.
                updateTypes(storeCls(JSON.parseObject(rsp.getMsg(), new CourseClsNorRef(this)), LocalStore.COURSE_CLS_NOR_KEY));
                break;
            case "COU_03":
                storeCls(JSON.parseObject(rsp.getMsg(), new CourseClsPreRef(this)), LocalStore.COURSE_CLS_PRE_KEY);
                break;
            case "COU_04":
                storeCls(JSON.parseObject(rsp.getMsg(), new CourseClsSodRef(this)), LocalStore.COURSE_CLS_SOD_KEY);
                break;
            case "COU_05":
                Result<String> sign = JSON.parseObject(rsp.getMsg(), new CourseFragStringRef(this));
                if (ApiConfig.handleResult(sign)) {
                    // Only the exact string "1" shows the entry; any other value, including null,
                    // hides it. A failed result leaves visibility as it was.
                    signEntry.setVisibility("1".equals(sign.getResult()) ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAppMsg(xAppMsg ms) {
        // The signEntry check keeps messages that arrive before the views are injected from
        // touching a null view.
        if (xStr.isNull(ms) || signEntry == null) return;
        switch (ms.getMsgWhat()) {
            // 用户信息更新 / 退出登录
            case "UP_03":
            // Both messages rerun the check, which hides the entry once the token is gone.
            case "ACTION_UPDATE_01":
                requestCheckIn();
                break;
        }
    }
}
