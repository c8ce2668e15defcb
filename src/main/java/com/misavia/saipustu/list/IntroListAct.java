/*
 * Serves two paged lists from one screen, chosen by the TYPE intent extra. intro, the default,
 * requests referrals under tag AGENT_01; any other value requests invites under AGENT_02. Both
 * replies parse into the same Intro rows and pass through one handler, and the adapter also
 * receives the type. Refresh resets page to 1, and load-more advances it before each request.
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
import com.misavia.saipustu.list.adapter.IntroAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Intro;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 我的转介绍（TYPE 为 intro 或不传）/ 我的代理（其他 TYPE）
 */
@Route(path = "/zoe/agent")
@ContentView(R.layout.la_absimrecycleview)
public class IntroListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private IntroAdapter adapter = null;
	private int page = 1;
	/**
	 * The default mode; a missing or empty TYPE extra keeps it.
	 */
	private String type = "intro";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!xStr.isEmpty(getIntent().getStringExtra(RouteNav.EXTRA_TYPE))) type = getIntent().getStringExtra(RouteNav.EXTRA_TYPE);
		setToolbarTitle("intro".equals(type) ? "我的转介绍" : "我的代理");
		swipeRefresh.setOnRefreshListener(this);
		// The type is also handed to the adapter, so it can tell the two modes apart.
		adapter = new IntroAdapter(new ArrayList<Intro>(), type);
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		requestIntros();
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestIntros();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		// Advanced before the request, so the reply's page == 1 test sees the page asked for, for
		// example 2 after the first load-more.
		requestIntros();
	}

	private void requestIntros() {
		UidIdPageQ mUidIdPageQ = new UidIdPageQ();
		mUidIdPageQ.comBuild();
		// The token is added only when one is stored.
		if (!xStr.isEmpty(LocalStore.getToken2())) mUidIdPageQ.setToken(LocalStore.getToken2());
		mUidIdPageQ.setPage("" + page);
		// The type picks both the endpoint and the tag. For example, TYPE agent goes to
		// postGetMyInvites with AGENT_02.
		if ("intro".equals(type)) MobileApi.postGetIntros("AGENT_01", ApiConfig.toJson(mUidIdPageQ));
		else MobileApi.postGetMyInvites("AGENT_02", ApiConfig.toJson(mUidIdPageQ));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onIntroResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "AGENT_01":
			// Both tags share one parse because both lists use Intro rows. This screen only
			// requests the one that matches its type.
			case "AGENT_02":
				Result<Intro> mResult = JSON.parseObject(xNtRsp.getMsg(), new IntroTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

}
