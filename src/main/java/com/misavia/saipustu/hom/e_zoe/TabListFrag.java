/*
 * Paged list fragment whose mode, read from the EXTRA_TYPE argument, decides the adapter, the
 * layout, the API call and the reply type. onRefresh resets the page to 1 and onLoadMoreRequested
 * advances it; both send a request tagged with the mode string, and onListResult accepts only
 * replies carrying that same tag, so several instances in one pager each take their own data.
 * Collection-change app messages reload the first page for the matching mode.
 */
package com.misavia.saipustu.hom.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.list.adapter.ActAdapter;
import com.misavia.saipustu.list.adapter.CourseAdapter;
import com.misavia.saipustu.list.adapter.MulAdapter;
import com.misavia.saipustu.list.adapter.QaAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Act;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.EssayAb;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * One list of the tab page: collected courses, activities or essays, or my questions. The mode
 * (argument TYPE) is also the request code of its replies.
 */
public class TabListFrag extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Mode values; each is also sent as the request tag, so each must differ from the others and
     * from other tags on the bus, or one list would take another's replies.
     */
    public static final String COL_VD = "COL_VD_01";
    public static final String COL_ACT = "COL_ACT_01";
    public static final String COL_ESS = "COL_ESS_01";
    public static final String MY_QA = "MY_QA_01";

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    private BaseQuickAdapter adapter = null;
    /**
     * Course collections are the mode when no argument is given.
     */
    private String mode = COL_VD;
    /**
     * 1-based page number shared by request and reply: the reply handler passes page == 1 as the
     * refresh flag to bindListData.
     */
    private int page = 1;

    public static TabListFrag newInstance(String mode) {
        TabListFrag frag = new TabListFrag();
        Bundle args = new Bundle();
        args.putString(RouteNav.EXTRA_TYPE, mode);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = inflater.inflate(R.layout.fr_simrecycleview, container, false);
        x.view().inject(this, view);
        // Read before initAdapter and onRefresh, which both branch on mode.
        if (getArguments() != null) mode = getArguments().getString(RouteNav.EXTRA_TYPE, COL_VD);
        swipeRefresh.setOnRefreshListener(this);
        initAdapter();
        // Loads the first page as soon as the view exists.
        onRefresh();
        return view;
    }

    private void initAdapter() {
        switch (mode) {
            case COL_ACT:
                ActAdapter actAdapter = new ActAdapter(new ArrayList<>());
                // The clicked activity travels to the detail page serialized as a JSON string in
                // EXTRA_INFO.
                actAdapter.setItemClickListener(position -> ARouter.getInstance().build(RouteNav.ACTION_ACTIVITY_DTL)
                        .withString(RouteNav.EXTRA_INFO, JSON.toJSONString(actAdapter.getItem(position)))
                        .navigation());
                adapter = actAdapter;
                break;
            case COL_ESS:
                MulAdapter mulAdapter = new MulAdapter(new ArrayList<>());
                // "01" opens an essay with its collect state, so it can be uncollected there.
                mulAdapter.setMode("01");
                adapter = mulAdapter;
                break;
            case MY_QA:
                QaAdapter qaAdapter = new QaAdapter(new ArrayList<>());
                qaAdapter.setShowHeadImg(false);
                adapter = qaAdapter;
                break;
            default:
                adapter = new CourseAdapter(new ArrayList<>());
                break;
        }
        // Every mode pages through onLoadMoreRequested; only course collections use a grid, the
        // others a linear list.
        adapter.setOnLoadMoreListener(this);
        if (COL_VD.equals(mode)) RecyclerHelper.setupGridAdapter(swipeRefresh, recyclerView, adapter);
        else RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so when the reply arrives page is above 1 and
        // is not treated as a refresh.
        page++;
        requestList();
    }

    private void requestList() {
        UidIdPageQ mUidIdPageQ = new UidIdPageQ();
        mUidIdPageQ.comBuild();
        // The token is set only when one is stored; otherwise the request goes out without it.
        if (!xStr.isEmpty(LocalStore.getToken2())) mUidIdPageQ.setToken(LocalStore.getToken2());
        mUidIdPageQ.setPage("" + page);
        String json = ApiConfig.toJson(mUidIdPageQ);
        // The mode is the tag for all four calls: for example MY_QA sends the tag "MY_QA_01", and
        // only a reply tagged "MY_QA_01" passes the check in onListResult.
        switch (mode) {
            case COL_ACT:
                MobileApi.postGetColAct(mode, json);
                break;
            case COL_ESS:
                MobileApi.postGetColEss(mode, json);
                break;
            case MY_QA:
                MobileApi.postGetQAs(mode, json);
                break;
            default:
                MobileApi.postGetColVds(mode, json);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms) || adapter == null) return;
        // Posted where a course, an activity or an essay is collected or uncollected.
        String what = ms.getMsgWhat();
        // Each mode reacts only to its own change message; MY_QA has none here and never reloads
        // this way.
        if ((COL_VD.equals(mode) && "COU_COL_UPDATE".equals(what))
                || (COL_ACT.equals(mode) && "COL_UPDATE_01".equals(what))
                || (COL_ESS.equals(mode) && "COL_ESSAY_UPDATE".equals(what))) {
            onRefresh();
        }
    }

    /**
     * Anonymous subclasses fix the element type per mode so fastjson builds list items of the
     * matching class.
     */
    private TypeReference<? extends Result> resultType() {
        switch (mode) {
            case COL_ACT:
                return new TypeReference<Result<Act>>() {};
            case COL_ESS:
                return new TypeReference<Result<EssayAb>>() {};
            case MY_QA:
                return new TypeReference<Result<QA_Q>>() {};
            default:
                return new TypeReference<Result<CourseAbSet>>() {};
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListResult(xNtRsp xNtRsp) {
        // Replies for other modes or other screens stop here.
        if (xStr.isNull(xNtRsp) || !mode.equals(xNtRsp.getWhat())) return;
        Result result = JSON.parseObject(xNtRsp.getMsg(), resultType());
        if (ApiConfig.handleResult(result)) {
            List list = result.getList();
            // Only essays are converted through PairUtil.essayAbToModels before binding; the other
            // modes bind the parsed list as it is.
            if (COL_ESS.equals(mode)) list = PairUtil.essayAbToModels(list);
            RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, list);
        }
    }
}
