/*
 * Form for the canteen-menu target and body data. Submit requires height, weight and age to be
 * non-empty, maps the two radio groups to "01"/"02" codes and sends a WHT_MENU_SETTING request. On
 * a successful reply it posts ActStcdAct.SETTING_OK_EVENT on xEbs and closes; on failure the
 * screen stays open. The activity registers on xEbs in onCreate and unregisters in onDestroy, so
 * onSetResult receives replies only while it exists.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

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
import com.misavia.saipustu.model.req.StReq;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 ActStcdSet
 * 类描述 食堂菜谱 目标与身体数据设定
 */

@ContentView(value = R.layout.la_stcdset)
@Route(path = "/action/STCDSET")
public class ActStcdSet extends AbActWthBar {

  @ViewInject(value = R.id.st_target)
  RadioGroup targetGroup;   //目标
  @ViewInject(value = R.id.st_sex)
  RadioGroup sexGroup;      //性别
  @ViewInject(value = R.id.st_height)
  EditText heightEdit;      //身高
  @ViewInject(value = R.id.st_weight)
  EditText weightEdit;      //体重
  @ViewInject(value = R.id.st_age)
  EditText ageEdit;         //年龄

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lets onSetResult receive network replies; onDestroy undoes it.
    xEbs.register(this);
    bindBackButton();
    setToolbarTitle("目标设定");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }

  @Event(value = {R.id.btn_commit})
  private void onSubmitClick(View view) {
    // Checks height, then weight, then age; the first trimmed-empty field has its hint toasted and
    // nothing is sent, so whitespace counts as empty.
    for (EditText edit : new EditText[]{heightEdit, weightEdit, ageEdit}) {
      if (xStr.isEmpty(edit.getText().toString().trim())) {
        xToa.show(edit.getHint().toString());
        return;
      }
    }
    xKeyB.closeKeybord(heightEdit);
    StReq q = new StReq();
    q.comBuild();
    q.setToken(LocalStore.getToken2());
    // Only st_target_b maps to "02"; any other checked id, including -1 when nothing is checked,
    // sends "01".
    q.setTarget(targetGroup.getCheckedRadioButtonId() == R.id.st_target_b ? "02" : "01");
    // Likewise only st_sex_f sends "02"; otherwise "01".
    q.setSex(sexGroup.getCheckedRadioButtonId() == R.id.st_sex_f ? "02" : "01");
    // The values go out as trimmed text; no numeric check is made here.
    q.setHeight(heightEdit.getText().toString().trim());
    q.setWeight(weightEdit.getText().toString().trim());
    q.setAge(ageEdit.getText().toString().trim());
    MobileApi.postNutrientContentCount("WHT_MENU_SETTING", ApiConfig.toJson(q));
  }

  /**
   * 设定结果回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetResult(xNtRsp rsp) {
    if (xStr.isNull(rsp)) return;
    switch (rsp.getWhat()) {
      case "WHT_MENU_SETTING":
        Result<String> result = JSON.parseObject(rsp.getMsg(), new ActStcdSetStringRef(this));
        if (ApiConfig.handleResult(result)) {
          // The menu screen re-fetches its targets on this event.
          xEbs.post(new xAppMsg(ActStcdAct.SETTING_OK_EVENT));
          // Runs only after a successful result, so a failed save leaves the form filled in for
          // another try.
          finish();
        }
        break;
    }
  }
}
