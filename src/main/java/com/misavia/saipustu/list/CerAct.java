/*
 * Looks up certificates by the number typed in, sends it as the id of a "CER_01" request, and
 * shows the returned entries in a list. The screen registers itself on the event bus in onCreate
 * and unregisters in onDestroy, so onCerResult receives replies only between those two calls.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.PairInfoAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XLR;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 证件查询
 */
@Route(path = "/action/cersearch")
@ContentView(R.layout.la_cer)
public class CerAct extends AbActWthBar {

	@ViewInject(R.id.cer_edt)
	EditText searchEdit;
	@ViewInject(R.id.ab_recycle)
	RecyclerView recyclerView;
	private PairInfoAdapter adapter = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this registration onCerResult would never be called.
		xEbs.register(this);
		bindBackButtonCloseKeyboard(searchEdit);
		setToolbarTitle("证件查询");
		adapter = new PairInfoAdapter(new ArrayList<XLR>());
		// This prompt shows while the list has no entries: before the first search and after a
		// failed one.
		RecyclerHelper.setEmptyText(adapter, "输入证书编号查询证书");
		RecyclerHelper.setupLinearWithDivider(recyclerView);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	/*
	 * 查询
	 */
	@Event(R.id.btn_search)
	private void onSearchClick(View view) {
		// The number is trimmed; empty input shows the hint and sends nothing.
		String cerNo = searchEdit.getText().toString().trim();
		if (xStr.isEmpty(cerNo)) {
			xToa.show(searchEdit.getHint().toString());
			return;
		}
		xKeyB.closeKeybord(searchEdit);
		UidIdPageQ q = new UidIdPageQ();
		q.comBuild();
		// The token is added only when one is stored; the search request is sent either way.
		if (!xStr.isEmpty(LocalStore.getToken2())) q.setToken(LocalStore.getToken2());
		// The certificate number travels in the request's id field.
		q.setId(cerNo);
		MobileApi.postGetCers("CER_01", ApiConfig.toJson(q));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCerResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		switch (xNtRsp.getWhat()) {
			case "CER_01":
				Result<XLR> mResult = JSON.parseObject(xNtRsp.getMsg(), new CerTypeRef(this));
				// A failed look-up clears the last certificate; the server's message is shown as a toast.
				adapter.setNewData(ApiConfig.handleResult(mResult) ? mResult.getList() : null);
				break;
		}
	}

}
