/*
 * Shows a paged list of turn resources in a pull-to-refresh RecyclerView. onCreate wires the
 * refresh and load-more callbacks and fires the first request. onRefresh and onLoadMoreRequested
 * only adjust page before calling requestResources. The reply arrives later as an xNtRsp event
 * carrying the same tag that was passed to MobileApi, and onResourceResult hands the parsed list
 * to RecyclerHelper. page is the only shared state: the callbacks write it, and the reply handler
 * reads it again.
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
import com.misavia.saipustu.list.adapter.TwoLineAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XTB;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 转介绍资源
 */
@Route(path = "/zoe/turnresource")
@ContentView(R.layout.la_absimrecycleview)
public class ResTurnList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private TwoLineAdapter adapter = null;
	/**
	 * 1-based page number. A refresh resets it to 1, and each load-more adds one before the
	 * request goes out.
	 */
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle("转介绍资源");
		swipeRefresh.setOnRefreshListener(this);
		adapter = new TwoLineAdapter(new ArrayList<>());
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		requestResources();
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestResources();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		requestResources();
	}

	private void requestResources() {
		UidIdPageQ mUidIdPageQ = new UidIdPageQ();
		mUidIdPageQ.comBuild();
		// The token setter is skipped when nothing is stored, so no empty token is written into
		// the query.
		if (!xStr.isEmpty(LocalStore.getToken2())) mUidIdPageQ.setToken(LocalStore.getToken2());
		// The page goes out as text. For example, the first load followed by three load-mores
		// sends "4".
		mUidIdPageQ.setPage("" + page);
		MobileApi.postGetIntroResources("TURN_RESOURCE_01", ApiConfig.toJson(mUidIdPageQ));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResourceResult(xNtRsp xNtRsp) {
		// Events are routed by the tag in getWhat(), and replies to other requests fall through
		// the switch untouched.
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "TURN_RESOURCE_01":
				Result<XTB> mResult = JSON.parseObject(xNtRsp.getMsg(), new ResTurnTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// page is read when the reply arrives, not when the request was sent. The flag
					// is true for the first page and false for every appended one.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

}
