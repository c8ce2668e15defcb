/*
 * Shows one activity's details: it takes an activity passed as JSON in the launch intent and fills
 * the header, intro and a label/value list from it at once. It then asks the server for fresh
 * details and for the first page of evaluations. Replies arrive on the event bus, and each reply's
 * tag (ACT_02, ACT_EVA01, OP_ACT_0/1) picks its handler, so every request tag must match a case in
 * onNetResult. The act field is shared state: a detail reply replaces it and fillDetail redraws
 * everything from it. App messages from other screens trigger reloads or flip the favourite
 * button.
 */
package com.misavia.saipustu.hom.b_action;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.EvaluationAdapter;
import com.misavia.saipustu.list.adapter.PairInfoAdapter;
import com.misavia.saipustu.model.req.ActQ;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Act;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XLR;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 ActDetail
 * 类描述 活动详情
 */

@ContentView(value = R.layout.la_actdtl)
@Route(path = "/action/activitydtl")
public class ActDetail extends AbActWthBar {
  
  @ViewInject(value = R.id.act_img)
  ImageView actImage;    //图片
  @ViewInject(value = R.id.act_signcount)
  TextView signCountText;  //报名count
  @ViewInject(value = R.id.act_location)
  TextView locationText;   //地点
  @ViewInject(value = R.id.act_date)
  TextView dateText;    //日期
  @ViewInject(value = R.id.act_colicon)
  ImageButton collectButton;  //收藏
  @ViewInject(value = R.id.act_shareicon)
  ImageButton shareButton;   //分享
  @ViewInject(value = R.id.act_title)
  TextView titleText;   //标题
  @ViewInject(value = R.id.act_price)
  TextView priceText;   //价格
  @ViewInject(value = R.id.acdt_peocount)
  TextView peopleCountText;  //计划人数
  @ViewInject(value = R.id.acdt_precount)
  TextView preCountText;   //已报名
  
  @ViewInject(value = R.id.acdt_intro)
  CollapsibleTextView introText; // 介绍
  
  @ViewInject(value = R.id.dtl_recy)
  RecyclerView detailRecycler;   //列表
  @ViewInject(value = R.id.eva_recy)
  RecyclerView evaRecycler;    //评价
  
  @ViewInject(value = R.id.acdt_eva_btn)
  Button evaButton;       //参加评价按钮
  @ViewInject(value = R.id.acdt_sign_btn)
  Button signButton;      //报名按钮
  @ViewInject(value = R.id.more_eva)
  TextView moreEvaText;     //查看更多评价
  
  /**
   * Starts as the intent copy and is replaced by each accepted detail reply; every click handler
   * and request reads its id.
   */
  private Act act = null;            //活动对象详情
  
  /**
   * Created in initLists before fillDetail runs, because fillDetail pushes rows into it.
   */
  private PairInfoAdapter detailAdapter = null;    //详情列表
  private EvaluationAdapter evaAdapter = null;    //评价
  
  /**
   * Tags of app messages handled in onAppMsg; ActSignAct posts ACT_UPDATE_EVENT after a successful
   * signup.
   */
  public static final String ACT_UPDATE_EVENT = "ACT_UP_01"; //活动更新
  public static final String ACT_OP_CANCEL_EVENT = "ACT_OP_00"; //取消收藏
  public static final String ACT_OP_COLLECT_EVENT = "ACT_OP_01"; //收藏
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered first so replies to the requests sent below can be delivered; onDestroy
    // unregisters.
    xEbs.register(this);
    Intent intent = getIntent();
    if (intent != null) {
      String jsonStr = intent.getStringExtra("INFO");
      // Without INFO the method returns here, leaving act null and skipping the toolbar, lists,
      // filling and requests.
      if (xStr.isEmpty(jsonStr)) return;
      act = JSON.parseObject(jsonStr, Act.class);
    }
    bindBackButton();
    setToolbarTitle("示例活动");
    // The lists must exist before fillDetail, which loads rows into detailAdapter; the requests
    // come last because they read act's id.
    initLists();
    fillDetail();
    requestActDetail();
    requestEvaList();
  }
  
  /**
   * 初始化对象 详情列表 评价列表
   */
  private void initLists() {
    List<XLR> initData = new ArrayList<>();
    detailAdapter = new PairInfoAdapter(initData);
    detailAdapter.openLoadAnimation(1);
    
    RecyclerHelper.setupNestedLinear(detailRecycler);
    detailRecycler.setAdapter(detailAdapter);
    
    evaAdapter = new EvaluationAdapter(new ArrayList<>());
    
    RecyclerHelper.setupNestedLinear(evaRecycler);
    // Shown while the evaluation list is empty, which includes the time before the first reply.
    RecyclerHelper.setEmptyText(evaAdapter, "暂无评论");
    evaRecycler.setAdapter(evaAdapter);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }
  
  /**
   * 获取页面中的控件设置值
   */
  private void fillDetail() {
    int screenWidth = xScrn.getScreenWidth(this);
    actImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The image gets a fixed 5:2 box, e.g. a 1080 px wide screen gives 1080 x 432.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) (0.4 * screenWidth));
    actImage.setLayoutParams(params);
    String imgUrl = ApiConfig.resolveUrl(act.getImglpath());
    xImg.loadImg(imgUrl, actImage);
    String date = act.getTime();
    dateText.setText(date);
    locationText.setText(act.getAddr());
    priceText.setText(act.getFee());
    titleText.setText(act.getName());
    String signupNum;
    // Only the string "1" counts as signed up; any other value, including null, shows not signed.
    if ("1".equals(act.getIsSigned())) {
      signupNum = "已报名";
    } else {
      signupNum = "未报名";
    }
    signCountText.setText(signupNum);
    String peopleCountStr = "活动人数：" + act.getActivityNumber();
    peopleCountText.setText(peopleCountStr);
    preCountText.setText(act.getSignupNumber());
    if ("1".equals(act.getCollection())) {
      collectButton.setSelected(true);
    } else {
      collectButton.setSelected(false);
    }
    introText.setFullString(act.getContent());
    // A signed-up user gets a disabled button with yellow text, so the signup screen cannot be
    // opened again from here.
    boolean isSigned = "1".equals(act.getIsSigned());
    signButton.setEnabled(!isSigned);
    signButton.setTextColor(getResources().getColor(isSigned ? R.color.ylow : R.color.white));
    signButton.setText(isSigned ? "已报名" : "我要报名");
    // Rows are rebuilt from scratch on each call, so the second call after the server reply
    // replaces the intent-based rows rather than appending.
    List<XLR> details = new ArrayList<>();
    details.add(new XLR("发起人", act.getLaucher()));
    details.add(new XLR("讲师团", act.getLecturer_group()));
    date = act.getTime();
    details.add(new XLR("活动时间", date));
    details.add(new XLR("举办地点", act.getAddr()));
    details.add(new XLR("参加费用", act.getFee(),R.color.colorAccent));
    details.add(new XLR("报名方式", act.getEntry_mode()));
    date = act.getTimeline();
    details.add(new XLR("报名截止时间", date));
    details.add(new XLR("组织规模", act.getOrganization_scale(),R.color.colorAccent));
    //加载列表
    detailAdapter.setNewData(details);
  }
  
  /**
   * 参加评价
   */
  @Event(value = {R.id.acdt_eva_btn})
  private void onEvaClick(View view) {
    if (act == null) return;
    // INFO "ACT" plus the activity id tell the evaluation screen what is being rated.
    ARouter.getInstance().build("/action/eva").withString("INFO", "ACT").withString("ID", act.getId()).navigation();
  }
  
  /**
   * 查看评价
   */
  @Event(value = {R.id.more_eva})
  private void onActEvaClick(View view) {
    if (act == null) return;
    ARouter.getInstance().build("/action/activityeva").withString("ID", act.getId()).navigation();
  }
  
  /**
   * 报名
   */
  @Event(value = {R.id.acdt_sign_btn})
  private void onSignClick(View view) {
    if (act == null) return;
    // The signup screen gets only the id; on success it posts ACT_UPDATE_EVENT, which reloads this
    // page.
    ARouter.getInstance().build("/action/activitysign").withString("ID", act.getId()).navigation();
  }
  
  /**
   * 分享
   */
  @Event(value = {R.id.act_shareicon})
  private void onShareClick(View view) {
    if (act == null) return;
    // Fallback link used only when no master data is stored; otherwise the stored share URL
    // replaces it.
    String app_url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.misavia.saipustu";
    MasterData m = LocalStore.getMasterData();
    if (m != null) app_url = m.getShare_url();
    String eva_img = ApiConfig.resolveUrl(act.getImglpath());
    PairUtil.shareWebLink(eva_img, act.getName(), app_url, act.getContent(), this);
  }
  
  /**
   * 收藏
   */
  @Event(value = {R.id.act_colicon})
  private void onCollectClick(View view) {
    if (act == null) return;
    Opq q = new Opq();
    q.comBuild();
    q.setId(act.getId());
    q.setToken(LocalStore.getToken2());
    q.setType("02");
    // The current selection picks the direction: a selected button sends op "0" (remove),
    // otherwise "1" (add); the button itself changes only when the reply arrives.
    String op = collectButton.isSelected() ? "0" : "1";
    q.setOp(op);
    // The tag comes back on the reply, so onNetResult knows which direction the server accepted.
    String event = collectButton.isSelected() ? "OP_ACT_0" : "OP_ACT_1";
    MobileApi.postOpCol(event, ApiConfig.toJson(q));
  }
  
  /**
   * 活动详情的请求
   */
  private void requestActDetail() {
    //传入的actid
    ActQ q = new ActQ();
    q.comBuild();
    // The token is attached only when one is stored, so the request is still sent without a login.
    if (!xStr.isEmpty(LocalStore.getToken2())) q.setToken(LocalStore.getToken2());
    q.setAcid(act.getId());
    MobileApi.postGetActDtl("ACT_02", ApiConfig.toJson(q));
  }
  
  /**
   * 活动评价的请求
   */
  private void requestEvaList() {
    UidIdPageQ q = new UidIdPageQ();
    q.comBuild();
    q.setId(act.getId());
    // Only the first page is requested from this screen.
    q.setPage("1");
    MobileApi.postGetActEva("ACT_EVA01", ApiConfig.toJson(q));
  }
  
  /**
   * 收到网络回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetResult(xNtRsp rsp) {
    if (xStr.isNull(rsp)) return;
    switch (rsp.getWhat()) {
      // An ACT_04 reply is only a signal to reload the evaluations; its body is not read.
      case "ACT_04":
        requestEvaList();
        break;
  
      case "ACT_02":   //活动详情回调
        Result<Act> result1 = JSON.parseObject(rsp.getMsg(), new ActDetailActRef(this));
        // Only a result accepted by handleResult replaces act, so a failed reload keeps the
        // earlier data on screen.
        if (ApiConfig.handleResult(result1)) {
          act = result1.getResult();
          fillDetail();
        }
        break;
  
      case "ACT_EVA01":  //加载活动评价回调
        Result<Evlt> result = JSON.parseObject(rsp.getMsg(), new ActDetailEvltRef(this));
        if (ApiConfig.handleResult(result)) {
          // The new list replaces the old one, so repeated reloads do not duplicate entries.
          evaAdapter.setNewData(result.getList());
        }
        break;
  
      case "OP_ACT_0":   //取消收藏回调
      case "OP_ACT_1":   //收藏回调
        // A successful favourite response sets the local flag and the button to the direction its
        // tag carries. The updated act is then posted as JSON under COL_UPDATE_01.
        if (!ApiConfig.handleResult(JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {}))) break;
        if ("OP_ACT_0".equals(rsp.getWhat())) {
          act.setCollection("0");
        } else {
          act.setCollection("1");
        }
        collectButton.setSelected("OP_ACT_1".equals(rsp.getWhat()));
        xAppMsg msg = new xAppMsg("COL_UPDATE_01", JSON.toJSONString(act));
        xEbs.post(msg);
        break;
    }
  }
  
  /**
   * ebus回调
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAppMsg(xAppMsg msg) {
    if (xStr.isNull(msg)) return;
    switch (msg.getMsgWhat()) {
      case ACT_UPDATE_EVENT:  //活动更新
        requestActDetail();   //重新获取数据
        break;
      case ACT_OP_CANCEL_EVENT:  //取消收藏
        // Only the button changes here; act's collection flag is left as it was.
        collectButton.setSelected(false);
        break;
      case ACT_OP_COLLECT_EVENT: //收藏
        collectButton.setSelected(true);
        break;
      // An EVAACT_UPDATE message reloads the first page of evaluations.
      case "EVAACT_UPDATE":  //评论更新
        requestEvaList();
        break;
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded so the share library can receive results from the screens it opened.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
