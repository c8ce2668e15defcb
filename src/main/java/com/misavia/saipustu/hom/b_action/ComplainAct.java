/*
 * Complaint form with three dependent pickers: zone, then district, then department. Each
 * selection is written into the one ComplainQ object that is later sent. Picking a level clears
 * the lower levels' codes and options and requests the next level's choices, unless the pick is
 * the all-or-empty option. PART_02 and PART_03 replies fill the district and department spinners
 * through PairUtil.withDefaultOption. Submit needs a real zone and non-empty content, and closes
 * the screen only on a successful reply.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.misavia.saipustu.model.req.ComplainQ;
import com.misavia.saipustu.model.req.PartQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 ComplainAct
 * 类描述 投诉意见：校区 → 区域 → 部门，被投诉人，内容
 */

@ContentView(value = R.layout.la_complain)
@Route(path = "/action/complain")
public class ComplainAct extends AbActWthBar {

  @ViewInject(value = R.id.cp_zone)
  CusSpinner zoneSpinner;       //校区
  @ViewInject(value = R.id.cp_district)
  CusSpinner districtSpinner;   //区域
  @ViewInject(value = R.id.cp_depart)
  CusSpinner departSpinner;     //部门
  @ViewInject(value = R.id.cp_name)
  EditText nameEdit;            //被投诉人
  @ViewInject(value = R.id.cp_content)
  EditText contentEdit;         //内容

  /**
   * Collects the selections across the spinner listeners and is reused as the request body on
   * submit.
   */
  private ComplainQ complain = new ComplainQ();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    xEbs.register(this);
    bindBackButtonCloseKeyboard(contentEdit);
    setToolbarTitle("投诉意见");
    initSpinners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }

  private void initSpinners() {
    View anchor = findViewById(R.id.mainview);
    zoneSpinner.setAnchorView(anchor);
    districtSpinner.setAnchorView(anchor);
    departSpinner.setAnchorView(anchor);
    // Each pick clears the levels below it and loads the next level's choices.
    zoneSpinner.setOnSelectListener(t -> {
      if (t == null) return;
      complain.setTosz_code(t.getCode());
      // Clears the lower codes so a department chosen under the previous zone is never sent with
      // the new one.
      complain.setDistinct(null);
      complain.setTopm_code(null);
      // Lower spinners fall back to the default option alone until their reply arrives.
      districtSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 0));
      departSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 0));
      // Stops before requesting when the pick is all or empty, so the lower spinners keep only the
      // default option.
      if (PairUtil.isAllOrEmpty(t.getCode())) return;
      PartQ q = new PartQ();
      q.comBuild();
      q.setSz_code(t.getCode());
      MobileApi.postGetDistrict("PART_02", ApiConfig.toJson(q));
    });
    districtSpinner.setOnSelectListener(t -> {
      if (t == null) return;
      complain.setDistinct(t.getCode());
      complain.setTopm_code(null);
      departSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 0));
      if (PairUtil.isAllOrEmpty(t.getCode())) return;
      PartQ q = new PartQ();
      q.comBuild();
      // The district request also sends the zone code saved in complain, so it depends on the zone
      // listener having run first.
      q.setSz_code(complain.getTosz_code());
      q.setDistinct(t.getCode());
      MobileApi.postGetDepartByDistrict("PART_03", ApiConfig.toJson(q));
    });
    departSpinner.setOnSelectListener(t -> {
      // A null pick is ignored and the previous department code stays.
      if (t != null) complain.setTopm_code(t.getCode());
    });
    MasterData md = LocalStore.getMasterData();
    // With no master data, null is passed in, so the zone spinner holds whatever withDefaultOption
    // builds from that.
    zoneSpinner.setItems(PairUtil.withDefaultOption(md == null ? null : md.getSchoolZone(), 0));
    zoneSpinner.selectIndex(0);
  }

  @Event(value = {R.id.btn_commit})
  private void onSubmitClick(View view) {
    // A real zone is required; the all-or-empty default does not count.
    if (PairUtil.isAllOrEmpty(complain.getTosz_code())) {
      xToa.show("请选择投诉校区");
      return;
    }
    String content = contentEdit.getText().toString().trim();
    if (xStr.isEmpty(content)) {
      xToa.show(contentEdit.getHint().toString());
      return;
    }
    xKeyB.closeKeybord(contentEdit);
    complain.comBuild();
    complain.setToken(LocalStore.getToken2());
    // A district or department left at all or empty is sent as null rather than as its code.
    if (PairUtil.isAllOrEmpty(complain.getDistinct())) complain.setDistinct(null);
    if (PairUtil.isAllOrEmpty(complain.getTopm_code())) complain.setTopm_code(null);
    // The person complained about is optional and may go out as an empty string.
    complain.setToer_name(nameEdit.getText().toString().trim());
    complain.setContent(content);
    MobileApi.postCmtComp("COMPLAIN_01", ApiConfig.toJson(complain));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onComplainResult(xNtRsp rsp) {
    if (xStr.isNull(rsp)) return;
    switch (rsp.getWhat()) {
      case "PART_02":   //区域
      case "PART_03":   //部门
        // Both part replies share one parser; the tag decides which spinner receives the list.
        Result<Pair> parts = JSON.parseObject(rsp.getMsg(), new ComplainPairRef(this));
        if (ApiConfig.handleResult(parts)) {
          List<Pair> list = PairUtil.withDefaultOption(parts.getList(), 0);
          ("PART_02".equals(rsp.getWhat()) ? districtSpinner : departSpinner).setItems(list);
        }
        break;
      case "COMPLAIN_01":   //提交
        Result<String> result = JSON.parseObject(rsp.getMsg(), new ComplainStringRef(this));
        if (ApiConfig.handleResult(result)) {
          xToa.show("投诉已提交");
          // Closes only on success, so a failed submit keeps the typed content.
          finish();
        }
        break;
    }
  }
}
