/*
 * Shows a paged, searchable list of cooperating units and opens a detail screen for a tapped row.
 * Every load goes through requestCoops, which builds a query from the search box text, the current
 * CoopFilter and the page counter, and posts it under the tag COOP_01. onCoopResult picks that tag
 * off the event bus and hands the rows to RecyclerHelper. Refresh, search and a new filter all
 * reset page to 1, and load-more advances it, so both the request and the reply handler read the
 * same page field. The filter is edited on a separate screen and comes back as an xAppMsg.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.CoopAdapter;
import com.misavia.saipustu.model.ctx.CoopFilter;
import com.misavia.saipustu.model.req.CoopQ;
import com.misavia.saipustu.model.rsp.CoopInfoAll;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 合作单位列表：搜索、筛选、详情
 */
@Route(path = "/action/coopunit")
@ContentView(R.layout.la_coopunit)
public class CoopUnitAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.coop_search)
	EditText searchEdit;
	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	/**
	 * Holds the rows on screen. The item click handler reads from its data by position.
	 */
	private CoopAdapter adapter = null;
	private int page = 1;
	/**
	 * Starts as a fresh CoopFilter, so the first request sends whatever codes a new filter
	 * carries. A filter event replaces the whole object; it is never edited in place.
	 */
	private CoopFilter filter = new CoopFilter();
	// 筛选完成事件, 携带 CoopFilter JSON
	public static final String FILTER_WHAT = "COOP_FILTER";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering before requestCoops lets the reply to the first request reach onCoopResult;
		// onDestroy undoes this.
		xEbs.register(this);
		bindBackButtonCloseKeyboard(searchEdit);
		setToolbarTitle("就业合作");
		swipeRefresh.setOnRefreshListener(this);
		adapter = new CoopAdapter(new ArrayList<CoopInfoAll>());
		// The whole tapped row is serialized into the INFO extra, so the detail screen gets the
		// row's data directly.
		adapter.setCoopClickListener(position -> ARouter.getInstance()
				.build("/action/coopunitdtl")
				.withString("INFO", JSON.toJSONString(adapter.getData().get(position)))
				.navigation());
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		requestCoops();
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	@Event(R.id.btn_search)
	private void onSearchClick(View view) {
		// Searching is just a refresh. requestCoops reads the box text itself, so no search term
		// is stored separately.
		xKeyB.closeKeybord(searchEdit);
		onRefresh();
	}

	@Event(R.id.btn_filter)
	private void onFilterClick(View view) {
		ARouter.getInstance().build("/action/coopfilter").withString("INFO", JSON.toJSONString(filter)).navigation();
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestCoops();
	}

	@Override
	public void onLoadMoreRequested() {
		// Advanced before the request, so the reply handler's page == 1 test sees the page that
		// was asked for. For example, after two load-mores page is 3 and the rows are bound as a
		// follow-on page.
		page++;
		requestCoops();
	}

	/*
	 * 请求合作单位
	 */
	private void requestCoops() {
		CoopQ q = new CoopQ();
		q.comBuild();
		// The token is only added when one is stored; otherwise the request goes out without it.
		if (!xStr.isEmpty(LocalStore.getToken2())) q.setToken(LocalStore.getToken2());
		// Read on every request, so load-more also uses the current box text, including text typed
		// but not yet submitted with the search button.
		String searchBy = searchEdit.getText().toString().trim();
		if (!xStr.isEmpty(searchBy)) q.setSearchby(searchBy);
		q.setFirlev_code(filter.getFirlev_code());
		q.setSeclev_code(filter.getSeclev_code());
		q.setMana_nature_code(filter.getMana_nature_code());
		q.setMana_type_code(filter.getMana_type_code());
		q.setMana_project_code(filter.getMana_project_code());
		q.setMana_eroment_code(filter.getMana_eroment_code());
		q.setPage("" + page);
		MobileApi.postGetCoops("COOP_01", ApiConfig.toJson(q));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCoopResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "COOP_01":
				Result<CoopInfoAll> mResult = JSON.parseObject(xNtRsp.getMsg(), new CoopUnitTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// page == 1 tells bindListData whether this reply is a first page (after
					// refresh, search or filter) or a later page that follows the rows already
					// shown.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAppMsg(xAppMsg xAppMsg) {
		if (xStr.isNull(xAppMsg)) return;
		switch (xAppMsg.getMsgWhat()) {
			case FILTER_WHAT:
				if (xStr.isEmpty(xAppMsg.getMsgStr())) return;
				// An empty payload returns early above and keeps the current filter. Otherwise the
				// parsed filter replaces it and the list restarts from page 1.
				filter = JSON.parseObject(xAppMsg.getMsgStr(), CoopFilter.class);
				onRefresh();
				break;
		}
	}

}
