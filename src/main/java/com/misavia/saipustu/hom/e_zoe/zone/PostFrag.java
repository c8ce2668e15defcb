/*
 * Shows the user's posted notes as a paged list with pull-to-refresh and load-more. onRefresh and
 * onLoadMoreRequested only set the shared page field and call requestPosts, which sends a
 * "POST_01" request. The reply arrives later on the event bus in onPostsResult, which reads the
 * same page field to tell the first page from later ones. Tapping a row opens the note detail
 * screen, and an "UPDATE_NOTE_01" app message reloads the list from page one.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.list.adapter.PostAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Post;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 已发布的笔记
 */
public class PostFrag extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    private PostAdapter adapter = null;
    /**
     * 1-based page number shared by a request and its reply: it is set before requestPosts runs
     * and read again in onPostsResult.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = inflater.inflate(R.layout.fr_simrecycleview, container, false);
        // Injection must run before swipeRefresh and recyclerView are used on the next lines, or
        // both are still null.
        x.view().inject(this, view);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new PostAdapter(new ArrayList<>());
        // The tapped row's item is serialized to JSON and sent along with TYPE_POST, so the detail
        // screen receives the whole note as a string.
        adapter.setItemClickListener(position -> ARouter.getInstance().build(RouteNav.ZOE_NOTE_INFO)
                .withString(RouteNav.EXTRA_TYPE, NoteInfoAct.TYPE_POST)
                .withString(RouteNav.EXTRA_INFO, JSON.toJSONString(adapter.getItem(position)))
                .navigation());
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        // Loads page one as soon as the view is built.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPosts();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request is sent; e.g. after the first page it becomes 2,
        // and that reply is bound as a later page.
        page++;
        requestPosts();
    }

    private void requestPosts() {
        UidIdPageQ mUidIdPageQ = new UidIdPageQ();
        mUidIdPageQ.comBuild();
        // The token is attached only when one is stored; the request is sent either way.
        if (!xStr.isEmpty(LocalStore.getToken2())) mUidIdPageQ.setToken(LocalStore.getToken2());
        mUidIdPageQ.setPage("" + page);
        MobileApi.postGetCtrbus("POST_01", ApiConfig.toJson(mUidIdPageQ));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        // Null messages are ignored, and the adapter check keeps a refresh from starting before
        // onCreateView has built the list.
        if (xStr.isNull(ms)) return;
        // A note just posted is marked through AbDaoUtil, which posts this.
        if ("UPDATE_NOTE_01".equals(ms.getMsgWhat()) && adapter != null) onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostsResult(xNtRsp xNtRsp) {
        if (xStr.isNull(xNtRsp)) return;
        switch (xNtRsp.getWhat()) {
            case "POST_01":
                // Replies are matched by their tag only, so any "POST_01" response on the bus is
                // handled here.
                Result<Post> mResult = JSON.parseObject(xNtRsp.getMsg(), new PostFragTypeRef(this));
                if (ApiConfig.handleResult(mResult)) {
                    // page == 1 is true after onRefresh and false after any load-more (e.g. page 3
                    // gives false); a failed reply leaves the list unchanged.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
                }
                break;
        }
    }
}
