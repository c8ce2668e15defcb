/*
 * Lists the user's bills page by page, with pull-to-refresh and load-more. The page field is
 * shared by the "SP_BILL_01" requests and their replies. Each row offers a bill document and a
 * contract document, and both are passed to openElcInfo. That method opens the stored local PDF
 * when the file still exists; otherwise it downloads the file into the download directory through
 * xUtils, handing the result to a BillDownloadCallback.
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
import com.misavia.saipustu.list.adapter.BillAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.ElcInfo;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.BillBase;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 我的账单：下载并打开账单、合同
 */
@Route(path = "/zoe/billlist")
@ContentView(R.layout.la_absimrecycleview)
public class BillList extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private BillAdapter adapter = null;
	/**
	 * 1-based; onRefresh resets it, load-more advances it, and it is compared with 1 when the
	 * reply is bound.
	 */
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle("我的账单");
		initAdapter();
		requestBills();
	}

	private void initAdapter() {
		swipeRefresh.setOnRefreshListener(this);
		adapter = new BillAdapter(new ArrayList<>());
		// Bill and contract taps differ only in which of the row's ElcInfo objects they pass on.
		adapter.setBillListener(position -> openElcInfo(adapter.getItem(position).getBill_info()));
		adapter.setContactListener(position -> openElcInfo(adapter.getItem(position).getContact_info()));
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
	}

	@Override
	public void onRefresh() {
		page = 1;
		requestBills();
	}

	@Override
	public void onLoadMoreRequested() {
		page++;
		requestBills();
	}

	private void requestBills() {
		UidIdPageQ mUidIdPageQ = new UidIdPageQ();
		mUidIdPageQ.comBuild();
		if (!xStr.isEmpty(LocalStore.getToken2())) mUidIdPageQ.setToken(LocalStore.getToken2());
		mUidIdPageQ.setPage("" + page);
		MobileApi.postGetMyBill("SP_BILL_01", ApiConfig.toJson(mUidIdPageQ));
	}

	/*
	 * 已下载过的文件直接打开，否则下载后由 BillDownloadCallback 保存记录并询问是否打开
	 */
	private void openElcInfo(ElcInfo elcInfo) {
		// Rows without a document, or without a download path, do nothing.
		if (elcInfo == null || xStr.isEmpty(elcInfo.getDownld_path())) return;
		// Set before both the lookup and the download, so both carry the current user's id.
		elcInfo.setUser_indfct(LocalStore.getUid2());
		ElcInfo stored = AbDaoUtil.getElcInfo(elcInfo);
		if (stored != null) {
			// A stored record counts only when its local path is set and the file is still on
			// disk.
			if (!xStr.isEmpty(stored.getLocal_path()) && new File(stored.getLocal_path()).exists()) {
				PairUtil.openPdf(this, stored.getLocal_path());
				return;
			}
			// The record of a file that is gone is replaced by the new download's.
			AbDaoUtil.delElcInfo(stored);
		}
		// The file name is type plus id, e.g. type "B" and id "7" give "<download dir>/B_7.pdf",
		// so the same document always maps to the same path.
		String localPath = PairUtil.getDownloadDir() + "/" + elcInfo.getElc_type() + "_" + elcInfo.getElc_id() + ".pdf";
		// The stored download path is resolved through ApiConfig before it is requested.
		RequestParams params = new RequestParams(ApiConfig.resolveUrl(elcInfo.getDownld_path()));
		params.setSaveFilePath(localPath);
		x.http().get(params, new BillDownloadCallback(this, elcInfo, localPath));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBillResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "SP_BILL_01":
				Result<BillBase> mResult = JSON.parseObject(xNtRsp.getMsg(), new BillTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// page == 1 marks the first page: true after a pull to refresh, false for page
					// 2.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

}
