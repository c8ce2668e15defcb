/*
 * Message centre: lists the message categories along with unread counts from the server. Each
 * request sends every category code from the locally cached master data. With each code it sends
 * the last-read message id that MsgListAct stored, or "" if none was stored. The request runs on
 * every onResume and on pull-to-refresh, and the "MSG_01" reply always replaces the whole list.
 * Tapping a category opens its message list with the row as JSON.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.MsgClsAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.MsgN;
import com.misavia.saipustu.model.req.MsgClsLc;
import com.misavia.saipustu.model.req.MsgClsQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.MsgCls;
import com.misavia.saipustu.model.rsp.Pair;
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
 * 消息中心：消息分类及未读数
 */
@Route(path = "/zoe/msgtype")
@ContentView(R.layout.la_absimrecycleview)
public class MsgTypeListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private MsgClsAdapter adapter = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle("消息中心");
		initAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requested on every return, so a category read meanwhile comes back with its new count.
		requestMsgCls();
	}

	private void initAdapter() {
		swipeRefresh.setOnRefreshListener(this);
		adapter = new MsgClsAdapter(new ArrayList<>());
		// The click callback receives the adapter position, which openMsgList turns back into a
		// row.
		adapter.setItemClickListener(this::openMsgList);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
	}

	@Override
	public void onRefresh() {
		// No paging here; refresh just repeats the full request.
		requestMsgCls();
	}

	/*
	 * 请求消息分类：每类带上本地已读到的最新消息id
	 */
	private void requestMsgCls() {
		MsgClsQ mMsgClsQ = new MsgClsQ();
		mMsgClsQ.comBuild();
		if (!xStr.isEmpty(LocalStore.getToken2())) mMsgClsQ.setToken(LocalStore.getToken2());
		List<MsgClsLc> msgclsns = new ArrayList<>();
		// If master data is not cached, or has no message types, an empty msgclsns list is sent.
		MasterData masterData = LocalStore.getMasterData();
		if (masterData != null && masterData.getMsgType() != null) {
			for (Pair type : masterData.getMsgType()) {
				MsgN msgN = AbDaoUtil.getMsgN(type.getCode());
				// A category that was never opened has no stored MsgN, so it is sent with "".
				msgclsns.add(new MsgClsLc(type.getCode(), msgN == null ? "" : msgN.getMsgId()));
			}
		}
		mMsgClsQ.setMsgclsns(msgclsns);
		MobileApi.postGetMsgCls("MSG_01", ApiConfig.toJson(mMsgClsQ));
	}

	private void openMsgList(int position) {
		MsgCls msgCls = adapter.getItem(position);
		// A position without a row is ignored.
		if (msgCls == null) return;
		// The row goes as JSON under EXTRA_INFO, the same form MsgListAct parses back into a
		// MsgCls.
		ARouter.getInstance().build(RouteNav.ZOE_MSG)
				.withString(RouteNav.EXTRA_INFO, JSON.toJSONString(msgCls))
				.navigation();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMsgClsResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "MSG_01":
				Result<MsgCls> mResult = JSON.parseObject(xNtRsp.getMsg(), new MsgClsTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// Always true: the full category list replaces whatever is shown.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, mResult.getList());
				}
				break;
		}
	}

}
