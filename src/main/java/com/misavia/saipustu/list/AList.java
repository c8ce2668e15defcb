/*
 * Lists the replies to one question, named by the ID extra, in a pull-to-refresh list that loads
 * further pages on demand. onRefresh resets page to 1 and onLoadMoreRequested increments it; both
 * then call requestList, which sends the id, the page and a stored token with tag QA_DTL_04. The
 * reply comes back on the event bus, is parsed into Result<QA_A>, and its list goes to
 * RecyclerHelper together with a flag saying whether page is 1.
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
import com.misavia.saipustu.list.adapter.QaAnswerAdapter;
import com.misavia.saipustu.model.req.Qaq;
import com.misavia.saipustu.model.rsp.QA_A;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 问答回复列表
 */
@Route(path = "/course/c_qaalist")
@ContentView(R.layout.la_absimrecycleview)
public class AList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private QaAnswerAdapter adapter = null;
	/**
	 * Page number of the latest request; the reply handler compares it with 1 to decide how the
	 * rows are bound.
	 */
	private int page = 1;
	private String targetId = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		xEbs.register(this);
		bindBackButton();
		setToolbarTitle("回复列表");
		initList();
		if(getIntent() != null) {
			targetId = getIntent().getStringExtra("ID");
			// Without an ID no first page is requested and the list stays empty.
			if(!xStr.isEmpty(targetId)) requestList();
		}
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	/*
	 * 初始化列表
	 */
	private void initList() {
		// Starts empty; rows arrive only from replies.
		List<QA_A> iniList = new ArrayList<>();
		swipeRefresh.setOnRefreshListener(this);
		adapter = new QaAnswerAdapter(iniList);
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
		// Incremented before the request, so once pages 1 and 2 are shown, page becomes 3 and that
		// is what gets sent.
		page++;
		requestList();
	}

	/*
	 * 请求列表
	 */
	private void requestList() {
		Qaq qaq = new Qaq();
		qaq.comBuild();
		qaq.setId(targetId);
		if (!xStr.isEmpty(LocalStore.getToken2())) qaq.setToken(LocalStore.getToken2());
		// The page goes out as a string, e.g. 3 becomes "3".
		qaq.setPage("" + page);
		MobileApi.postGetQEvas("QA_DTL_04", ApiConfig.toJson(qaq));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onQaListResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		String mWhat = xNtRsp.getWhat();
		switch (mWhat) {
			case "QA_DTL_04":
				Result<QA_A> mResult = JSON.parseObject(xNtRsp.getMsg(), new AListQaTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					List<QA_A> mList = mResult.getList();
					// page == 1 tells the helper whether this reply is a first page, as after
					// onRefresh, or a later one from load-more.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mList);
				}
				break;
		}
	}

}
