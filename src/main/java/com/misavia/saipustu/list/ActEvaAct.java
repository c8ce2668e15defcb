/*
 * Lists comments for the item whose id comes in the ID extra, one page at a time. onRefresh sets
 * page to 1 and onLoadMoreRequested increments it; both then call requestComments, which posts the
 * id and page with tag ACT_EVA02. The reply is picked up on the event bus, parsed into
 * Result<Evlt>, and bound through RecyclerHelper with a flag saying whether page is 1.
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
import com.misavia.saipustu.list.adapter.EvaluationAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 评论列表
 */
@Route(path = "/action/activityeva")
@ContentView(R.layout.la_absimrecycleview)
public class ActEvaAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private EvaluationAdapter adapter = null;
	/**
	 * Shared by both triggers and the reply handler, so a reply counts as a first page only if
	 * page is still 1 when it arrives.
	 */
	private int page = 1;
	private String targetId = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and unregistering in onDestroy limits reply handling to this screen's
		// lifetime.
		xEbs.register(this);
		bindBackButton();
		setToolbarTitle("评论列表");
		initAdapter();
		if(getIntent() != null) {
			targetId = getIntent().getStringExtra("ID");
			// A missing or empty ID skips the first request.
			if(!xStr.isEmpty(targetId)) requestComments();
		}
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	/*
	 * 初始化Adapter
	 */
	private void initAdapter() {
		List<Evlt> iniList = new ArrayList<>();
		swipeRefresh.setOnRefreshListener(this);
		adapter = new EvaluationAdapter(iniList);
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestComments();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		requestComments();
	}

	/*
	 * 请求评论列表
	 */
	private void requestComments() {
		UidIdPageQ mUidIdPageQ = new UidIdPageQ();
		mUidIdPageQ.comBuild();
		mUidIdPageQ.setId(targetId);
		// Only id and page are set, so unlike the other lists this request carries no stored
		// token.
		mUidIdPageQ.setPage("" + page);
		MobileApi.postGetActEva("ACT_EVA02", ApiConfig.toJson(mUidIdPageQ));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCommentResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		String mWhat = xNtRsp.getWhat();
		switch (mWhat) {
			case "ACT_EVA02":
				Result<Evlt> mResult = JSON.parseObject(xNtRsp.getMsg(), new ActEvaTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					List<Evlt> mList = mResult.getList();
					// Passing page == 1 lets the helper tell a fresh first page from one that
					// follows earlier pages.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mList);
				}
				break;
		}
	}

}
