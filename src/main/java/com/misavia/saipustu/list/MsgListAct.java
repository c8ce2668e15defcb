/*
 * Lists the messages of one category, page by page. The category arrives as a MsgCls in JSON under
 * the route extra. Its type_code drives every request, and its title is used for the toolbar and
 * the adapter. Requests go out tagged "MSGES_01" and onMsgsResult binds the reply to the list. On
 * page 1 it also stores the newest message id locally, and the message-centre screen later sends
 * that id with its category request.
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
import com.misavia.saipustu.list.adapter.MsgAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.MsgN;
import com.misavia.saipustu.model.req.MsgQ;
import com.misavia.saipustu.model.rsp.Msg;
import com.misavia.saipustu.model.rsp.MsgCls;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 某一类的消息列表
 */
@Route(path = "/zoe/msg")
@ContentView(R.layout.la_absimrecycleview)
public class MsgListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private MsgAdapter adapter = null;
	/**
	 * 1-based page index shared by the request and the reply handler; the reply uses page == 1 to
	 * choose between replacing and appending.
	 */
	private int page = 1;
	/**
	 * Stays empty when no category extra was passed or it could not be parsed.
	 */
	private String typeCode = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MsgCls msgCls = JSON.parseObject(getIntent().getStringExtra(RouteNav.EXTRA_INFO), MsgCls.class);
		// Must run before the branch below, which calls setTitle and setType on the adapter this
		// creates.
		initAdapter();
		String title = "消息";
		if (msgCls != null) {
			typeCode = msgCls.getType_code();
			title = msgCls.getTitle();
			adapter.setTitle(title);
			adapter.setType(typeCode);
		}
		setToolbarTitle(title);
		// Without a category no request is sent and the list stays empty.
		if (!xStr.isEmpty(typeCode)) requestMsgs();
	}

	private void initAdapter() {
		swipeRefresh.setOnRefreshListener(this);
		adapter = new MsgAdapter(new ArrayList<>());
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestMsgs();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		requestMsgs();
	}

	private void requestMsgs() {
		MsgQ mMsgQ = new MsgQ();
		mMsgQ.comBuild();
		if (!xStr.isEmpty(LocalStore.getToken2())) mMsgQ.setToken(LocalStore.getToken2());
		mMsgQ.setType_code(typeCode);
		mMsgQ.setPage("" + page);
		// The "MSGES_01" tag must match the case in onMsgsResult.
		MobileApi.postGetMsgs("MSGES_01", ApiConfig.toJson(mMsgQ));
	}

	/*
	 * 记下本类已读到的最新消息（列表最新在前），消息中心据此清零未读数
	 */
	private void storeNewest(List<Msg> msgs) {
		// A null or empty page stores nothing, so any id stored earlier is kept.
		if (xStr.isEmpty(msgs)) return;
		MsgN msgN = new MsgN();
		msgN.setType(typeCode);
		// Index 0 is the newest message because the server list is newest first.
		msgN.setMsgId(msgs.get(0).getId());
		// MsgTypeListAct reads this back through AbDaoUtil.getMsgN(type) when it builds its
		// request.
		AbDaoUtil.storeMsg(msgN);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsgsResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "MSGES_01":
				Result<Msg> mResult = JSON.parseObject(xNtRsp.getMsg(), new MsgTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// Only page 1 holds the newest message; later pages hold older ones.
					if (page == 1) storeNewest(mResult.getList());
					// page == 1 makes this replace the rows; later pages append.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

}
