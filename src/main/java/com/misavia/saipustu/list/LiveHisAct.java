/*
 * Shows past live broadcasts in month sections and loads them page by page from the server.
 * onCreate, pull-to-refresh and load-more all end in requestLives, which only sends a request
 * tagged "LIVE_01". The reply comes back later as an xNtRsp event on the main thread, where
 * onLiveResult parses it and fills the adapter. The shared page counter sets which page is asked
 * for, and on reply it decides whether the rows are replaced (page 1) or extended.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.LiveSectionAdapter;
import com.misavia.saipustu.list.holder.LiveSectionEntity;
import com.misavia.saipustu.model.req.LiveQ;
import com.misavia.saipustu.model.rsp.Live;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 往期直播，按月分组，点击观看回放
 */
@Route(path = "/action/hislive")
@ContentView(R.layout.la_absimrecycleview)
public class LiveHisAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Starts empty; its rows are LiveSectionEntity items that PairUtil builds from the Live
	 * records of each reply.
	 */
	private LiveSectionAdapter adapter = null;
	/**
	 * 1-based page index read by both requestLives and onLiveResult; onRefresh resets it and
	 * onLoadMoreRequested bumps it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here is what lets onLiveResult receive network replies; onDestroy undoes it.
		xEbs.register(this);
		bindBackButton();
		setToolbarTitle("往期直播");
		swipeRefresh.setOnRefreshListener(this);
		adapter = new LiveSectionAdapter(new ArrayList<LiveSectionEntity>());
		adapter.setStatusVisible(false);
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		// First load, page 1.
		requestLives();
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes the reply replace the sections instead of appending to them.
		page = 1;
		requestLives();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		requestLives();
	}

	/*
	 * 请求往期直播
	 */
	private void requestLives() {
		LiveQ q = new LiveQ();
		q.comBuild();
		// The token is attached only when one is stored; otherwise the request is sent without it.
		if (!xStr.isEmpty(LocalStore.getToken2())) q.setToken(LocalStore.getToken2());
		q.setType("02");
		q.setPage("" + page);
		// The "LIVE_01" tag must match the case in onLiveResult, or the reply is ignored.
		MobileApi.postGetLives("LIVE_01", ApiConfig.toJson(q));
	}

	@SuppressWarnings("unchecked")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "LIVE_01":
				// LiveHisTypeRef gives fastjson the generic type Result<Live>.
				Result<Live> mResult = JSON.parseObject(xNtRsp.getMsg(), new LiveHisTypeRef(this));
				// The spinner and the load-more state are cleared before the result check, so a
				// rejected reply does not leave them running.
				swipeRefresh.setRefreshing(false);
				adapter.loadMoreComplete();
				if (!ApiConfig.handleResult(mResult)) return;
				// A null list counts as empty, so an empty page still reaches the end-of-list
				// check below.
				List<Live> lives = mResult.getList() == null ? new ArrayList<Live>() : mResult.getList();
				// Month headers are added to the rows, so the end of the list is judged on the raw page size.
				if (page == 1) adapter.setNewData(PairUtil.buildLiveSections(new ArrayList<LiveSectionEntity>(), lives));
				else adapter.addData(PairUtil.buildLiveSections(adapter.getData(), lives));
				// For example, a page of 20 raw rows leaves load-more on, while a page of 7 marks
				// the end of the list.
				if (lives.size() < 20) adapter.loadMoreEnd(true);
				break;
		}
	}

}
