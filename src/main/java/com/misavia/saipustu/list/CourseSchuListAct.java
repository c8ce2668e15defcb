/*
 * Shows the user's course schedule as a paged list. requestSyllabus posts the token and the
 * current page under tag SYLL_01. onSyllabusResult, subscribed on the main thread, feeds matching
 * replies to RecyclerHelper. Refresh resets the page to 1 and load-more advances it. The activity
 * registers with xEbs in onCreate and unregisters in onDestroy, so replies reach it only in
 * between.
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
import com.misavia.saipustu.list.adapter.SyllabusAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.Syllabus;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 课程表
 */
@Route(path = "/action/courseschu")
@ContentView(R.layout.la_absimrecycleview)
public class CourseSchuListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	@ViewInject(R.id.ab_swipe_fresh)
	SwipeRefreshLayout swipeRefresh;
	private SyllabusAdapter adapter = null;
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the first request so its reply reaches onSyllabusResult.
		xEbs.register(this);
		bindBackButton();
		setToolbarTitle("课程表");
		swipeRefresh.setOnRefreshListener(this);
		adapter = new SyllabusAdapter(new ArrayList<Syllabus>());
		adapter.setOnLoadMoreListener(this);
		RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
		requestSyllabus();
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	@Override
	public void onRefresh() {
		page = 1;
		requestSyllabus();
	}

	@Override
	public void onLoadMoreRequested() {
		// Advanced before the request, so the reply's page == 1 test reads the page just asked
		// for. For example, 2 after the first load-more marks the rows as an added page.
		page++;
		requestSyllabus();
	}

	/*
	 * 请求课程表
	 */
	private void requestSyllabus() {
		UidIdPageQ q = new UidIdPageQ();
		q.comBuild();
		// Here the token is set with no emptiness check, so whatever getToken2 returns is sent.
		q.setToken(LocalStore.getToken2());
		q.setPage("" + page);
		MobileApi.postGetSyllabus("SYLL_01", ApiConfig.toJson(q));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSyllabusResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "SYLL_01":
				Result<Syllabus> mResult = JSON.parseObject(xNtRsp.getMsg(), new CourseSchuTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					// page == 1 makes a refresh reply start the list again; other pages follow the
					// rows already shown.
					RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, mResult.getList());
				}
				break;
		}
	}

}
