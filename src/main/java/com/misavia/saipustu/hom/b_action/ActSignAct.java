/*
 * Signup form for one activity. It prefills name and phone from the stored profile and validates
 * the input in order. It then posts the signup under the tag ACT_03. On an accepted reply it posts
 * ActDetail.ACT_UPDATE_EVENT so the detail page reloads, and closes itself.
 */
package com.misavia.saipustu.hom.b_action;

import android.content.Intent;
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
import com.misavia.saipustu.model.req.ActQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 ActSignAct
 * 类描述 活动报名
 */

@ContentView(value = R.layout.la_actsign)
@Route(path = "/action/activitysign")
public class ActSignAct extends AbActWthBar {
  
  @ViewInject(value = R.id.et_sign_name)
  EditText nameEdit;   //用户名称
  @ViewInject(value = R.id.et_sign_phone)
  EditText phoneEdit;   //电话号码
  @ViewInject(value = R.id.et_sign_remark)
  EditText remarkEdit;  //备注
  @ViewInject(value = R.id.btn_commit)
  Button submitButton;  //提交按钮
  /**
   * Set from the ID extra and sent as acid; getStringExtra gives null when the extra is absent.
   */
  private String actId = "";   //活动id
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    xEbs.register(this);
    bindBackButton();
    setToolbarTitle("活动报名");
    Intent intent = getIntent();
    if (intent != null) {
      actId = intent.getStringExtra("ID");
    }
    fillUserInfo();
  }
  
  /**
   * 获取本地存储用户
   */
  private void fillUserInfo() {
    // With no stored profile the fields stay blank for the user to fill in.
    UserInfo userInfo = LocalStore.getUserInfo();
    if (null != userInfo) {
      nameEdit.setText(userInfo.getNickName());
      phoneEdit.setText(userInfo.getPhonenum());
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }
  
  @Event(value = {R.id.btn_commit})
  private void onSubmitClick(View view) {
    String name = nameEdit.getText().toString().trim();
    // Each check stops at the first failure and toasts the field's own hint, so the hint text
    // doubles as the prompt.
    if (xStr.isEmpty(name)) {
      xToa.show(nameEdit.getHint().toString());
      return;
    }
    String phone = phoneEdit.getText().toString().trim();
    if (xStr.isEmpty(phone)) {
      xToa.show(phoneEdit.getHint().toString());
      return;
    }
    // A non-empty phone must also pass the format check before anything is sent.
    if (!xStr.checkPhone(phone)) {
      xToa.show("请输入正确的手机号码");
      return;
    }
    String remark = remarkEdit.getText().toString().trim();
    // The keyboard is closed only once all checks pass; a failed check leaves it open for
    // correction.
    xKeyB.closeKeybord(nameEdit);
    ActQ q = new ActQ();
    q.comBuild();
    q.setAcid(actId);
    q.setToken(LocalStore.getToken2());
    q.setName(name);
    q.setPhone(phone);
    q.setRemark(remark);
    MobileApi.postSignAct("ACT_03", ApiConfig.toJson(q));
  }
  
  /**
   * 报名结果回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSignResult(xNtRsp rsp) {
    if (xStr.isNull(rsp)) return;
    switch (rsp.getWhat()) {
      case "ACT_03":   //报名
        Result<String> result = JSON.parseObject(rsp.getMsg(), new ActSignStringRef(this));
        // Only on success does the screen toast, tell ActDetail to reload, and close; otherwise
        // the form stays open with its input.
        if (ApiConfig.handleResult(result)) {
          xToa.show("报名成功");
          xEbs.post(new xAppMsg(ActDetail.ACT_UPDATE_EVENT));
          finish();
        }
        break;
    }
  }
  
}
