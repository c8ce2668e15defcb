/*
 * Shows a screen, routed at /home/solder, with a four-column category grid and two lists of
 * dynamic entries. The grid is filled in onCreate from a JSON array cached under
 * LocalStore.COURSE_CLS_SOD_KEY; tapping a cell opens the /course/courselist route for that code
 * with type SOD. The lists start empty and are filled when an event-bus xNtRsp arrives on the main
 * thread carrying SOLID_02, the tag the request in onCreate is posted with. Bus registration spans
 * onCreate to onDestroy.
 */
package com.misavia.saipustu.hom.a_course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.app.x;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.MulAdapter;
import com.misavia.saipustu.list.adapter.TypeGridAdapter;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.model.req.AbReq;
import com.misavia.saipustu.model.rsp.HomeSoldierData;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.PairPickerPopup;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;
import com.misavia.saipustu.xset.BottomSpaceDecoration;
import com.misavia.saipustu.xset.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_solder_zone)
@Route(path = "/home/solder")
public class SolderZoneAct extends AbActWthBar {

  @ViewInject(R.id.solider_type_ecy) RecyclerView soldierTypeList;
  @ViewInject(R.id.more_solider_dyn) TextView moreSoldierBtn;
  @ViewInject(R.id.solider_dyn) RecyclerView soldierDynList;
  @ViewInject(R.id.more_saipu_dyn) TextView moreSaipuBtn;
  @ViewInject(R.id.saipu_dyn) RecyclerView saipuDynList;

  @ViewInject(R.id.tb_home_msg) ImageButton msgButton;

  private PairPickerPopup bottomSpinner;

  /**
   * These lists are handed to the adapters once and afterwards only changed in place, each change
   * followed by notifyDataSetChanged on the matching adapter.
   */
  private List<Pair> soldierTypes = new ArrayList<>();
  private List<MulModel> soldierDynItems = new ArrayList<>();
  private List<MulModel> saipuDynItems = new ArrayList<>();

  /**
   * Null until initViews runs, and onHomeDataEvent calls notifyDataSetChanged on the two list
   * adapters, so initViews must come before any response is handled.
   */
  private TypeGridAdapter typeAdapter = null;
  private MulAdapter soldierDynAdapter = null;
  private MulAdapter saipuDynAdapter = null;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration happens before the request below is posted, so onHomeDataEvent is subscribed
    // when the SOLID_02 response is delivered.
    xEbs.register(this);
    bindBackButton();
    msgButton.setOnClickListener(v -> showTelDialog());
    // set title
    setToolbarTitle("\u519b\u4e8b\u4e13\u533a");
    // init views
    initViews();
    // request home data
    requestHomeSoldier();
  }

  /**
   * Returns nothing; onHomeDataEvent handles the reply under the same SOLID_02 tag.
   */
  private void requestHomeSoldier() {
    AbReq abReq = new AbReq();
    abReq.comBuild();
    MobileApi.postGetHomeSoldierData("SOLID_02", ApiConfig.toJson(abReq));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }

  private void initViews() {
    this.initTypeList();
    this.initSoldierDynList();
    this.initSaipuDynList();
  }

  /**
   * If the cached string fails the xStr.isNotEmpty check or parses to an empty list, the grid
   * stays empty. Each PairMl contributes only its getF_pair, so a cached array of 6 entries gives
   * 6 cells laid out as rows of 4 and 2.
   */
  private void initTypeList() {
    String typeJson = (String) xSP.get(LocalStore.COURSE_CLS_SOD_KEY, null);
    if (xStr.isNotEmpty(typeJson)) {
      List<PairMl> types = JSON.parseArray(typeJson, PairMl.class);
      if (!xStr.isEmpty(types)) {
        for (PairMl pair : types) {
          Pair f_pair = pair.getF_pair();
          soldierTypes.add(f_pair);
        }
      }
    }
    typeAdapter = new TypeGridAdapter(R.layout.tm_type_solder, soldierTypes);
    typeAdapter.setListener(position -> {
      // The tapped position is mapped back to its Pair through the adapter, and that Pair's code
      // is sent as FIRCODE with the fixed TYPE SOD.
      Pair pair = typeAdapter.getItem(position);
      ARouter.getInstance()
             .build("/course/courselist")
             .withString("FIRCODE", pair.getCode())
             .withString("TYPE", "SOD")
             .navigation();
    });

    GridLayoutManager typeManager = new GridLayoutManager(x.ctx(), 4);
    soldierTypeList.setLayoutManager(typeManager);
    soldierTypeList.addItemDecoration(new SpaceDecoration(1));
    soldierTypeList.setAdapter(typeAdapter);
  }

  /**
   * Both dynamic lists share the row layout tm_mul and a bottom spacing decoration; they stay
   * empty until the SOLID_02 response fills them.
   */
  private void initSoldierDynList() {
    soldierDynAdapter = new MulAdapter(R.layout.tm_mul, soldierDynItems);
    soldierDynList.setLayoutManager(RecyclerHelper.createVerticalManager());
    soldierDynList.addItemDecoration(new BottomSpaceDecoration(1));
    soldierDynList.setAdapter(soldierDynAdapter);
  }

  private void initSaipuDynList() {
    saipuDynAdapter = new MulAdapter(R.layout.tm_mul, saipuDynItems);
    saipuDynList.setLayoutManager(RecyclerHelper.createVerticalManager());
    saipuDynList.addItemDecoration(new BottomSpaceDecoration(1));
    saipuDynList.setAdapter(saipuDynAdapter);
  }

  @Event(R.id.more_solider_dyn) private void onMoreSoldierClick(View view) {
    ARouter.getInstance()
           .build("/course/mul")
           .withString("mul_title", getString(R.string.t_soilderdyn))
           .navigation();
  }

  @Event(R.id.more_saipu_dyn) private void onMoreSaipuClick(View view) {
    ARouter.getInstance()
           .build("/course/mul")
           .withString("mul_title", getString(R.string.t_saipdyn))
           .navigation();
  }

  /**
   * Events rejected by xStr.isNull are ignored, and tags other than SOLID_02 fall through the
   * switch. The message is parsed into Result<HomeSoldierData>, and its payload is used only when
   * ApiConfig.handleResult returns true; a null payload leaves both lists unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onHomeDataEvent(xNtRsp ntRsp) {
    if (xStr.isNull(ntRsp)) return;
    final String what = ntRsp.getWhat();
    final String msg = ntRsp.getMsg();
    switch (what) {
      case "SOLID_02":
        Result<HomeSoldierData> result =
            JSON.parseObject(msg, new SolderZoneDataRef(this));
        if (ApiConfig.handleResult(result)) {
          HomeSoldierData solderData = result.getResult();
          if (solderData == null) return;
          List<MulModel> types = PairUtil.abDynToModels(solderData.getSdDy());
          // Each list is replaced only when its converted models are non-empty: if getSdDy yields
          // 3 models and getSpDy none, the first list shows those 3 and the second keeps its
          // earlier rows.
          if (!xStr.isEmpty(types)) {
            soldierDynItems.clear();
            soldierDynItems.addAll(types);
            soldierDynAdapter.notifyDataSetChanged();
          }
          List<MulModel> saipus = PairUtil.abDynToModels(solderData.getSpDy());
          if (!xStr.isEmpty(saipus)) {
            saipuDynItems.clear();
            saipuDynItems.addAll(saipus);
            saipuDynAdapter.notifyDataSetChanged();
          }
        }
        break;
    }
  }

  private void updateTypes(List<Pair> types) {
    this.soldierTypes.clear();
    this.soldierTypes.addAll(types);
    this.typeAdapter.notifyDataSetChanged();
  }

  /**
   * Returns without showing anything when there is no master data or no phone numbers. The picker
   * gets a header label row first, then one row per number, each with an empty code, so two
   * numbers give three rows.
   */
  private void showTelDialog() {
    MasterData masterData = LocalStore.getMasterData();
    if (masterData == null) return;
    List<String> teles = masterData.getSolderTel();
    if (xStr.isEmpty(teles)) return;
    List<Pair> pairs = new ArrayList<>();
    pairs.add(new Pair("", "\u62db\u751f\u8001\u5e08\u8054\u7cfb\u7535\u8bdd"));
    for (String str : teles) {
      pairs.add(new Pair("", str));
    }
    if (bottomSpinner != null) {
      bottomSpinner = null;
    }
    bottomSpinner = new PairPickerPopup(this, pairs, R.layout.tm_btmspinner);
    bottomSpinner.setAnchorView(findViewById(R.id.mainview));
    // Every selection dismisses the popup; dialling uses the selected pair's name and is skipped
    // for a null pair or an empty name.
    bottomSpinner.setListener(pair -> {
      bottomSpinner.dismissPopup();
      if (pair == null) return;
      String teleNum = pair.getName();
      if (xStr.isEmpty(teleNum)) return;
      bottomSpinner = null;
      RouteNav.dial(teleNum, SolderZoneAct.this);
    });
    bottomSpinner.toggle();
  }

  @Event(R.id.tb_solder_search) private void onNoopClick(View view) {

  }
}
