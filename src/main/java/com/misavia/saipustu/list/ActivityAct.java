/*
 * Shows a paged list of activities, either all of them or only those the user signed up for, as
 * chosen by the INFO extra. Both list requests use tag ACT_01, so one branch of onActResult binds
 * either list. Tapping the collect icon sends the toggle to the server and flips the row at once
 * through updateItem; the same method also applies COL_UPDATE_01 app messages. Sharing builds a
 * web link through PairUtil, and onActivityResult passes results on to the share SDK.
 */
package com.misavia.saipustu.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ActAdapter;
import com.misavia.saipustu.model.req.ActQ;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.rsp.Act;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 活动列表
 */
@Route(path = "/action/activity")
@ContentView(R.layout.la_absimrecycleview)
public class ActivityAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private ActAdapter adapter = null;
	private int page = 1;
	/**
	 * Stays ALL unless INFO carries another value; ALL picks the full list and its title, and any
	 * other value picks the user's own list.
	 */
	private String scope = "ALL";
	// 收藏更新事件
	public static final String COL_UPDATE_WHAT = "COL_UPDATE_01";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		xEbs.register(this);
		bindBackButton();
		Intent intent = getIntent();
		if(intent != null) {
			String scopeStr = intent.getStringExtra("INFO");
			if(scopeStr != null) scope = scopeStr;
		}
		setToolbarTitle(getString("ALL".equals(scope) ? R.string.t_spact : R.string.t_myspact));
		initList();
		// The first page is requested with no precondition, unlike the screens that need an id.
		requestList();
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	/*
	 * 初始化列表
	 */
	private void initList() {
		List<Act> iniList = new ArrayList<>();
		swipeRefresh.setOnRefreshListener(this);
		adapter = new ActAdapter(iniList);
		// Passes the tapped row's Act; a null one is ignored in onCollectClick.
		adapter.setCollectListener(position -> onCollectClick(adapter.getItem(position)));
		adapter.setShareListener(position -> {
			Act act = adapter.getItem(position);
			if(act == null) return;
			String appUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.misavia.saipustu";
			// Uses the share address from cached master data when it exists, otherwise the default
			// set just above.
			MasterData masterData = LocalStore.getMasterData();
			if(masterData != null) {
				appUrl = masterData.getShare_url();
			}
			PairUtil.shareWebLink(ApiConfig.resolveUrl(act.getImglpath()), act.getName(), appUrl, act.getContent(), this);
		});
		// The detail screen receives the whole Act serialized to JSON in the INFO extra, not just
		// its id.
		adapter.setItemClickListener(position -> ARouter.getInstance()
				.build("/action/activitydtl")
				.withString("INFO", JSON.toJSONString(adapter.getData().get(position)))
				.navigation());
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
		page++;
		requestList();
	}

	/*
	 * 请求列表
	 */
	private void requestList() {
		ActQ actQ = new ActQ();
		actQ.comBuild();
		if (!xStr.isEmpty(LocalStore.getToken2())) actQ.setToken(LocalStore.getToken2());
		actQ.setPage("" + page);
		// Both endpoints reply with the same tag, so the handler needs no scope check.
		if("ALL".equals(scope)) {
			MobileApi.postGetActs("ACT_01", ApiConfig.toJson(actQ));
		} else {
			MobileApi.postGetMySignAct("ACT_01", ApiConfig.toJson(actQ));
		}
	}

	/*
	 * 收藏点击回调
	 */
	private void onCollectClick(Act act) {
		if(act == null) return;
		String actId = act.getId();
		if(xStr.isEmpty(actId)) return;
		// 执行收藏操作
		Opq opq = new Opq();
		opq.comBuild();
		opq.setId(actId);
		opq.setToken(LocalStore.getToken2());
		opq.setType("02");
		// The op is the opposite of the current state, e.g. collection "1" sends op "0" and
		// collection "0" sends op "1".
		opq.setOp("1".equals(act.getCollection()) ? "0" : "1");
		// 0 ---取消收藏
		// 1 ---收藏
		MobileApi.postOpCol("0".equals(act.getCollection()) ? "OP_ACT_1" : "OP_ACT_0", ApiConfig.toJson(opq));
		// 更新UI
		act.setCollection("0".equals(act.getCollection()) ? "1" : "0");
		// The row is flipped before the server answers, and the OP_ACT replies never revert it;
		// for example collection "0" sends tag OP_ACT_1 and the row becomes "1".
		updateItem(act);
	}

	/*
	 * 更新项(收藏)
	 */
	public void updateItem(Act act) {
		if(act == null) return;
		String actId = act.getId();
		if(xStr.isEmpty(actId)) return;
		int count = adapter.getData().size();
		if(count == 0) return;
		// 定位位置
		int index = -1;
		// Scans every row and keeps the last id match, so with duplicate ids only that last row is
		// replaced.
		for(int i = 0; i < count; i++) {
			Act tempAct = adapter.getItem(i);
			if(tempAct == null) continue;
			if(actId.equals(tempAct.getId())) index = i;
		}
		// 列表中没有该项时不更新
		if(index < 0) return;
		// 刷新数据和UI
		adapter.getData().set(index, act);
		// The whole list is redrawn, not only the changed row.
		adapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		String mWhat = xNtRsp.getWhat();
		switch (mWhat) {
			case "ACT_01":
				Result<Act> mResult = JSON.parseObject(xNtRsp.getMsg(), new ActivityTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					List<Act> mList = mResult.getList();
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mList);
				}
				break;
			case "OP_ACT_1":
				// Collect replies only pass through handleResult; no UI change follows, because
				// the row was already updated on tap.
				ApiConfig.handleResult(JSON.parseObject(xNtRsp.getMsg(), new ActivityMsgTypeRef(this)));
				break;
			case "OP_ACT_0":
				ApiConfig.handleResult(JSON.parseObject(xNtRsp.getMsg(), new ActivityStatusTypeRef(this)));
				break;
		}
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppMsg(xAppMsg xAppMsg) {
		if (xStr.isNull(xAppMsg)) return;
		String mWhat = xAppMsg.getMsgWhat();
		switch (mWhat) {
			// The message string is read as an Act in JSON, and the row with the same id is
			// replaced by it.
			case ActivityAct.COL_UPDATE_WHAT:
				String strData = xAppMsg.getMsgStr();
				if (xStr.isEmpty(strData)) return;
				Act emsAct = JSON.parseObject(strData, Act.class);
				if(emsAct == null) return;
				// 根据ID去更新UI中收藏和取消
				updateItem(emsAct);
				break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so it can complete a share started from a row.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
