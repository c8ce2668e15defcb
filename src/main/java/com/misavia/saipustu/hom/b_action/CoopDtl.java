/*
 * Shows one cooperating unit: the CoopInfoAll JSON passed as INFO fills in the title and two
 * contact rows. A COOP_02 request for the unit's id then asks the server for the detail rows. The
 * answer comes back over the event bus to onDtlResult on the main thread, which hands the parsed
 * XLR list to the adapter. The screen joins the bus in onCreate and leaves it in onDestroy, so
 * answers that arrive after the activity is gone are not delivered here.
 */
package com.misavia.saipustu.hom.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.PairInfoAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.CoopInfoAll;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UnitContactInfo;
import com.misavia.saipustu.model.rsp.XLR;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 CoopDtl
 * 类描述 合作单位详情, INFO 为 CoopInfoAll JSON
 */

@ContentView(value = R.layout.la_coopdtl)
@Route(path = "/action/coopunitdtl")
public class CoopDtl extends AbActWthBar {

  @ViewInject(value = R.id.dtl_recy)
  RecyclerView detailRecycler;   //详情列表
  @ViewInject(value = R.id.conn_a)
  TextView connAText;            //联系人A
  @ViewInject(value = R.id.conn_b)
  TextView connBText;            //联系人B

  /**
   * Parsed once from INFO. It stays null when INFO is missing or empty, and in that case no views
   * are bound and no request is sent.
   */
  private CoopInfoAll coop = null;
  /**
   * Starts empty; rows arrive only through setNewData when the COOP_02 answer succeeds.
   */
  private PairInfoAdapter detailAdapter = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    xEbs.register(this);
    bindBackButton();
    Intent intent = getIntent();
    String jsonStr = intent == null ? null : intent.getStringExtra("INFO");
    // Without INFO there is nothing to show or ask for, so the rest of the setup is skipped.
    if (xStr.isEmpty(jsonStr)) return;
    coop = JSON.parseObject(jsonStr, CoopInfoAll.class);
    setToolbarTitle(coop.getCoopName());
    detailAdapter = new PairInfoAdapter(new ArrayList<XLR>());
    RecyclerHelper.setupLinearWithDivider(detailRecycler);
    detailRecycler.setAdapter(detailAdapter);
    bindContact(connAText, coop.getConnorA());
    bindContact(connBText, coop.getConnorB());
    requestDetail();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }

  /**
   * 联系人, 点击拨号; 没有电话时不显示
   */
  private void bindContact(TextView textView, UnitContactInfo contact) {
    // A contact with no phone number is hidden entirely rather than shown as a bare name, since
    // tapping it would have nothing to dial.
    if (contact == null || xStr.isEmpty(contact.getConnTel())) {
      textView.setVisibility(View.GONE);
      return;
    }
    textView.setText(contact.getConnName() + "  " + contact.getConnTel());
    // The click dials the number of the contact passed in here, read at the moment of the click.
    textView.setOnClickListener(v -> RouteNav.dial(contact.getConnTel(), this));
  }

  private void requestDetail() {
    UidIdPageQ q = new UidIdPageQ();
    q.comBuild();
    // The token is added only when one is stored; otherwise the request goes out without it.
    if (!xStr.isEmpty(LocalStore.getToken2())) q.setToken(LocalStore.getToken2());
    q.setId(coop.getCoopid());
    // "COOP_02" is the tag the answer carries back, and onDtlResult matches on the same string, so
    // both must change together.
    MobileApi.postGetCoopDtl("COOP_02", ApiConfig.toJson(q));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDtlResult(xNtRsp rsp) {
    if (xStr.isNull(rsp)) return;
    switch (rsp.getWhat()) {
      case "COOP_02":
        // The type reference tells fastjson that the list holds XLR items rather than generic
        // maps.
        Result<XLR> result = JSON.parseObject(rsp.getMsg(), new CoopDtlResultTypeRef(this));
        // Rows replace the adapter's data only on success; on failure the list keeps what it
        // already had.
        if (ApiConfig.handleResult(result)) {
          detailAdapter.setNewData(result.getList());
        }
        break;
    }
  }
}
