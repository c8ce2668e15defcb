/*
 * Shows the certificate mailing address held in the cached user info and sends an edited value to
 * the server. The screen registers on the event bus in onCreate and unregisters in onDestroy, so
 * the reply tagged SETCER_01 reaches onSetCerResult only while the screen is alive. A successful
 * reply shows a toast, posts an app message to other subscribers and closes the screen.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.LrReq;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 设证书邮寄地址
 */
@Route(path = "/zoe/ceraddr")
@ContentView(R.layout.la_ceraddrinfo)
public class SetCerAddrAct extends AbActWthBar {

	@ViewInject(R.id.in_ceraddr)
	EditText cerAddressInput;
	@ViewInject(R.id.btn_commit)
	Button commitButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		xEbs.register(this);
		bindBackButton();
		setToolbarTitle("证书邮寄地址");
		fillCerAddress();
	}

	@Override
	protected void onDestroy() {super.onDestroy(); xEbs.unRegister(this);}

	/*
	 * 填充证书邮寄地址
	 */
	private void fillCerAddress() {
		UserInfo userInfo = LocalStore.getUserInfo();
		// With no cached user the field keeps whatever the layout gives it.
		if (userInfo == null) return;
		cerAddressInput.setText(userInfo.getCerAddress());
	}

	@Event(R.id.btn_commit)
	private void onCommitClick(View v) {submitCerAddress();}

	/*
	 * 提交设置证书邮寄地址
	 */
	private void submitCerAddress() {
		// The soft keyboard is hidden before the request goes out.
		xKeyB.closeKeybord(cerAddressInput);
		LrReq mLrReq = new LrReq();
		mLrReq.comBuild();
		// The token is attached only when one is stored; otherwise the request is sent without it.
		if (!xStr.isEmpty(LocalStore.getToken2())) mLrReq.setToken(LocalStore.getToken2());
		// The text is sent as typed, with no check, so an empty field is submitted as an empty
		// string.
		mLrReq.setInfos(cerAddressInput.getText().toString());
		// The tag passed here comes back on the reply and is what onSetCerResult switches on.
		MobileApi.postSetCerAddress("SETCER_01", ApiConfig.toJson(mLrReq));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSetCerResult(xNtRsp xNtRsp) {
		if (xStr.isNull(xNtRsp)) return;
		String mWhat = xNtRsp.getWhat();
		// Each registered subscriber receives every reply on the bus, so any tag other than this
		// screen's is ignored.
		switch (mWhat) {
			case "SETCER_01":
				Result<String> mResult = JSON.parseObject(xNtRsp.getMsg(), new SetCerAddrTypeRef(this));
				if (ApiConfig.handleResult(mResult)) {
					xToa.show("设置成功");
					// Other screens are told through this app message that user data changed,
					// before this screen finishes.
					xEbs.post(new xAppMsg("U_UP_01"));
					finish();
				}
				break;
		}
	}

}
