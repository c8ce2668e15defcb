/*
 * Runs the home screen. The four tab fragments share the home_contain container. Each is created
 * the first time its tab is chosen and after that is only shown or hidden, while the bottom-bar
 * styling and one top bar follow the selected tab. onCreate must get the fragment manager before
 * the first switchTab. It then starts a chain of server reports: requests go out through MobileApi
 * and replies come back as xNtRsp events on the main thread, dispatched by request code in
 * onNetResult. xAppMsg events update the sign bar title, re-fetch user info, or refresh the solder
 * button and push tags.
 */
package com.misavia.saipustu.hom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xCxt;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.att.amzlibra.util.xVersion;
import com.misavia.saipustu.R;
import com.misavia.saipustu.SpsAp;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.a_course.CourseFrag;
import com.misavia.saipustu.hom.b_action.ActionFrag;
import com.misavia.saipustu.hom.d_discover.DiscoverFrag;
import com.misavia.saipustu.hom.e_zoe.ZoeFrag;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.model.req.NewInfoBean;
import com.misavia.saipustu.model.req.TestBatch;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.NewAlert;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.tool.CusSpinnerPrm;
import com.misavia.saipustu.tool.util.AlertDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RouteNav;
import com.misavia.saipustu.tool.util.AnalyticsHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首页
 */
@ContentView(R.layout.la_home_main)
@Route(path = "/home/homede")
public class HomeAct extends AbActWthBar {

  /**
   * Tab indices used by switchTab and updateTabStyle. TAB_RESERVED has a case in neither, so
   * switching to it hides every fragment and top bar and highlights no tab.
   */
  private static final int TAB_COURSE = 0;
  private static final int TAB_ACTION = 1;
  private static final int TAB_RESERVED = 2;
  private static final int TAB_DISCOVER = 3;
  private static final int TAB_ZOE = 4;

  /**
   * Event codes carried in xAppMsg. onAppMsg handles MSG_UP_02 and MSG_UP_04, and the HOME_05
   * reply posts MSG_UP_03 once the user info is stored.
   */
  public static final String MSG_UP_02 = "UP_02";
  public static final String MSG_UP_03 = "UP_03";
  public static final String MSG_UP_04 = "UP_04";
  public static final String MSG_UP_05 = "UP_05";

  private static final String EMPTY_STRING = "";

  /**
   * Filled by initSchoolZone, with a nationwide entry first; choosing an item posts its code as a
   * SIGN_01 event.
   */
  @ViewInject(R.id.spin_schoolzone)
  private CusSpinnerPrm schoolZoneSpinner;

  // ==================== 底部导航 ====================

  @ViewInject(R.id.btn_sw_home)
  ImageButton homeButton;

  @ViewInject(R.id.tx_sw_home)
  TextView homeText;

  @ViewInject(R.id.ly_sw_home)
  LinearLayout homeLayout;

  @ViewInject(R.id.btn_sw_action)
  ImageButton actionButton;

  @ViewInject(R.id.tx_sw_action)
  TextView actionText;

  @ViewInject(R.id.ly_sw_action)
  LinearLayout actionLayout;

  @ViewInject(R.id.btn_sw_discover)
  ImageButton discoverButton;

  @ViewInject(R.id.tx_sw_discover)
  TextView discoverText;

  @ViewInject(R.id.ly_sw_discover)
  LinearLayout discoverLayout;

  @ViewInject(R.id.btn_sw_zoe)
  ImageButton zoeButton;

  @ViewInject(R.id.tx_sw_zoe)
  TextView zoeText;

  @ViewInject(R.id.ly_sw_zoe)
  LinearLayout zoeLayout;

  // ==================== 顶部工具栏 ====================

  @ViewInject(R.id.tb_home_search)
  ImageButton searchButton;

  @ViewInject(R.id.tb_home_solder)
  ImageButton solderButton;

  @ViewInject(R.id.tb_msg)
  ImageButton msgButton;

  @ViewInject(R.id.toolbar_title)
  TextView toolbarTitle;

  @ViewInject(R.id.top_frame)
  FrameLayout topFrame;

  @ViewInject(R.id.top_home)
  LinearLayout topHome;

  @ViewInject(R.id.top_action)
  LinearLayout topAction;

  @ViewInject(R.id.top_sign)
  LinearLayout topSign;

  // ==================== Fragment 管理 ====================

  private FragmentManager fragmentManager = null;
  /**
   * Each fragment is created on its tab's first selection and then kept, hidden or shown, for the
   * activity's life.
   */
  private CourseFrag courseFrag = null;
  private ActionFrag actionFrag = null;
  private DiscoverFrag discoverFrag = null;
  private ZoeFrag zoeFrag = null;
  /**
   * Index of the tab last passed to switchTab; it is saved with the instance state and re-selected
   * on restore.
   */
  private int currentTab = TAB_COURSE;
  /**
   * Holds the extras most recently handed to a tab fragment by attachArguments.
   */
  private Bundle tabArguments = null;
  /** The stored tests sent in the TEST_10 upload, removed when it succeeds. */
  private List<TestModel> uploadedTests = null;

  // 防止双击退出
  Boolean exitPending = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Raised here and lowered in onDestroy, so it brackets the activity's lifetime.
    SpsAp.ready = true;

    // 事件总线订阅
    xEbs.register(this);

    LocalStore.markFirstRun();

    // 初始化 Fragment 管理器
    if (fragmentManager == null) {
      // switchTab uses the manager directly, so it must be set before the first tab switch.
      fragmentManager = getSupportFragmentManager();
    }
    // Opens the course tab by default. The startup reports then run in order: uploadPhoneInfo and
    // reportAppVersion return quietly when no token is stored, and the version report waits 8000
    // ms through a Handler on this thread.
    switchTab(TAB_COURSE);

    // 申请权限
    requestPermissions();
    // 初始化 toolbar
    initTopBar();
    // 注册极光推送标签
    registerPushTags();
    // 回传硬件信息
    uploadPhoneInfo();
    // 上传测验
    uploadPendingTests();
    // 延时调用更新API
    new Handler().postDelayed(() -> {
      // 回传app版本信息
      reportAppVersion();
    }, 8000);

    // 处理 Intent 路由
    RouteNav.openFromIntent(getIntent());

  }

  /**
   * Uploads every locally stored test in one TEST_10 request. Local copies of these tests are
   * removed only when the TEST_10 response succeeds in onNetResult.
   */
  private void uploadPendingTests() {
    // Every stored test record goes into one request; when there are none, nothing is sent and
    // uploadedTests is left unchanged.
    List<TestModel> testModels = AbDaoUtil.selectAllTest();
    xL.j(testModels);
    if (xStr.isEmpty(testModels)) {
      return;
    }

    TestQ testQ = new TestQ();
    testQ.comBuild();
    // The token is attached only when one is stored, but the upload is sent either way.
    if (!xStr.isEmpty(LocalStore.getToken2())) {
      testQ.setToken(LocalStore.getToken2());
    }
    List<TestBatch> iBatches = new ArrayList<>();
    // Null records are skipped when building the batch list.
    for (TestModel item : testModels) {
      if (item == null) {
        continue;
      }
      TestBatch iBatch = new TestBatch();
      // The stored test number is text, and one that isn't a decimal integer makes parseInt throw,
      // which aborts the whole upload. Each batch carries that test's exam results as a JSON
      // string plus the time of its first submission.
      iBatch.setTestNo(Integer.parseInt(item.getTestNo()));
      iBatch.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(item.getTestNo())));
      iBatch.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(item));
      iBatches.add(iBatch);
    }
    List<FileParam> fileParamList = new ArrayList<>();
    // The signature image under the cache directory is attached as the multipart field signFile.
    String imgPath = getCacheDir() + "/signhand/signhand.png";
    FileParam fileParam = new FileParam("signFile", imgPath);
    fileParamList.add(fileParam);

    // The batch list is nested as a JSON string inside the request, which ApiConfig.toJson then
    // serialises again.
    testQ.setInfos(JSON.toJSONString(iBatches));
    // Remembered so that the TEST_10 reply deletes exactly these records; a later call replaces
    // the list, even before an earlier reply arrives.
    uploadedTests = testModels;
    MobileApi.postAddTestsWithFiles("TEST_10", ApiConfig.toJson(testQ), fileParamList);
  }


  @Override
  protected void onNewIntent(Intent intent) {
    // An intent delivered to the running activity is routed the same way as the one that started
    // it. getIntent() is not updated, so attachArguments keeps using the original extras.
    RouteNav.openFromIntent(intent);
  }

  public void reportAppVersion() {
    // Without a stored token nothing is reported. Otherwise the request carries the app version
    // name and the fixed platform string Android, and the HOME_06 reply may show a notice dialog.
    if (xStr.isEmpty(LocalStore.getToken2())) {
      return;
    }
    NewInfoBean newInfoBean = new NewInfoBean();
    newInfoBean.comBuild();
    newInfoBean.setAlert(xVersion.getAppVersionName(this));
    newInfoBean.setDivision("Android");
    if (!xStr.isEmpty(LocalStore.getToken2())) {
      MobileApi.postAddNewAlert("HOME_06", ApiConfig.toJson(newInfoBean));
    }
  }

  /**
   * 初始化顶部工具栏
   */
  private void initTopBar() {
    UserInfo userInfo = LocalStore.getUserInfo();
    String utags = null;
    if (userInfo != null) {
      utags = userInfo.getU_Tags();
    }
    // The solder button follows tag code 01 in the user's tags. With no user or no tags, its
    // visibility stays as the layout sets it.
    if (!xStr.isEmpty(utags)) {
      // 按标签 "01" 显示 solder 按钮
      topHome.findViewById(R.id.tb_home_solder)
          .setVisibility(PairUtil.containsCode("01", utags) ? View.VISIBLE : View.GONE);
    }

    // 首页顶部栏
    topHome.findViewById(R.id.tb_msg).setOnClickListener(v -> {
      // Each top bar has its own message button, since only one bar is visible at a time, and all
      // three open the same message link.
      openMessageHref();
    });
    // 活动页顶部栏
    topAction.findViewById(R.id.tb_msg).setOnClickListener(v -> {
      openMessageHref();
    });
    // 签到页顶部栏
    topSign.findViewById(R.id.tb_msg).setOnClickListener(v -> {
      openMessageHref();
    });
  }

  /**
   * 消息中心导航
   */
  private void openMessageHref() {
    // Records the analytics event, then opens only the first stored link of type 01, passing its
    // type and content to RouteNav with a fixed title. With no stored link, nothing opens.
    AnalyticsHelper.trackEventOptional(this, "SG_002_UT_", true);
    List<HrefInfo> infos = AbDaoUtil.getHrefInfos("01");
    if (!xStr.isEmpty(infos)) {
      HrefInfo info = infos.get(0);
      if (info != null) {
        RouteNav.navigateMchByType(info.getIn_type(), info.getIn_content(), "星河客服");
      }
    }
  }

  /**
   * 注册推送标签和别名
   */
  private void registerPushTags() {
    // With no stored user or an empty tag list, neither tags nor alias are set. Tags go through a
    // HashSet, so duplicates collapse; the alias is the user's token, and both calls pass sequence
    // 0.
    UserInfo userInfo = LocalStore.getUserInfo();
    if (userInfo != null) {
      List<String> tags = userInfo.getPushTags();
      if (xStr.isEmpty(tags)) {
        return;
      }
      Set<String> tagSet = new HashSet<>();
      tagSet.addAll(tags);
      JPushInterface.setTags(this, 0, tagSet);
      JPushInterface.setAlias(this, 0, userInfo.getToken());
    }
  }

  /**
   * 初始化学校区域筛选器
   */
  private void initSchoolZone() {
    // With no master data the spinner stays empty.
    MasterData masterData = LocalStore.getMasterData();
    if (masterData == null) {
      return;
    }

    // 全国区域
    List<Pair> zoneList = new ArrayList<>();
    // The nationwide entry with code BJXQ always comes first, so index 0, selected below, is that
    // entry.
    Pair nation = new Pair("BJXQ", "全国", EMPTY_STRING);
    zoneList.add(nation);
    List<Pair> zones = masterData.getSchoolZone();
    zoneList.addAll(zones);
    if (xStr.isEmpty(zoneList)) {
      return;
    }
    // 设置数据
    schoolZoneSpinner.setItemsSilently(zoneList);
    schoolZoneSpinner.setAnchorView(findViewById(R.id.mainview));
    // Selecting a zone broadcasts its code as SIGN_01; a null item sends nothing.
    schoolZoneSpinner.setOnSelectListener(item -> {
      if (item == null) {
        return;
      }
      // 发送选中区域代码
      xEbs.post(new xAppMsg("SIGN_01", item.getCode()));
    });
    // 设置初始选项
    schoolZoneSpinner.selectIndex(0);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters from the event bus joined in onCreate, so replies arriving after destruction no
    // longer reach this instance.
    xEbs.unRegister(this);
    SpsAp.ready = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only the tab index is saved, under the same key that onRestoreInstanceState reads.
    outState.putInt("", currentTab);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (fragmentManager == null) {
      fragmentManager = getSupportFragmentManager();
    }
    // Re-selects the tab saved in onSaveInstanceState, making sure the manager exists first.
    switchTab(savedInstanceState.getInt(""));
    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * 切换底部标签页
   */
  public void switchTab(int index) {
    // Hides every created fragment and restyles the bars, then adds the chosen fragment on first
    // use or shows it if it already exists, all in one transaction. For example, the first
    // switchTab(TAB_DISCOVER) creates DiscoverFrag with the intent extras and adds it; a later
    // call only shows it. Fragments are never removed, so each keeps its state while hidden.
    currentTab = index;
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    hideFragments(transaction, courseFrag, actionFrag, discoverFrag, zoeFrag);

    // 更新底部导航样式
    updateTabStyle(index);

    switch (index) {
      case TAB_COURSE:
        if (courseFrag == null) {
          courseFrag = new CourseFrag();
          attachArguments(courseFrag);
          transaction.add(R.id.home_contain, courseFrag);
        } else {
          transaction.show(courseFrag);
        }
        break;
      case TAB_ACTION:
        if (actionFrag == null) {
          actionFrag = new ActionFrag();
          attachArguments(actionFrag);
          transaction.add(R.id.home_contain, actionFrag);
        } else {
          transaction.show(actionFrag);
        }
        break;
      case TAB_DISCOVER:
        if (discoverFrag == null) {
          discoverFrag = new DiscoverFrag();
          attachArguments(discoverFrag);
          transaction.add(R.id.home_contain, discoverFrag);
        } else {
          transaction.show(discoverFrag);
        }
        break;
      case TAB_ZOE:
        if (zoeFrag == null) {
          zoeFrag = new ZoeFrag();
          attachArguments(zoeFrag);
          transaction.add(R.id.home_contain, zoeFrag);
        } else {
          transaction.show(zoeFrag);
        }
        break;
      default:
        break;
    }
    // commit() schedules the transaction to run later on the main thread rather than applying it
    // at once.
    transaction.commit();
  }

  /**
   * The intent's extras go to every tab fragment as its arguments. Nothing is set when the activity
   * has no intent.
   */
  private void attachArguments(Fragment fragment) {
    // A null fragment or a missing intent leaves the fragment without arguments.
    if (fragment == null) {
      return;
    }
    if (getIntent() == null) {
      return;
    }
    tabArguments = getIntent().getExtras();
    fragment.setArguments(tabArguments);
  }

  /**
   * 更新底部导航标签样式（选中/未选中）
   */
  private void updateTabStyle(int index) {
    // 重置为默认样式
    actionText.setTextColor(xCxt.getColor(R.color.switch_txt));
    // All four tabs are first reset to the unselected colour and state, and all top bars are
    // hidden, so at most one tab ends up highlighted.
    homeText.setTextColor(xCxt.getColor(R.color.switch_txt));
    discoverText.setTextColor(xCxt.getColor(R.color.switch_txt));
    zoeText.setTextColor(xCxt.getColor(R.color.switch_txt));

    homeButton.setSelected(false);
    actionButton.setSelected(false);
    discoverButton.setSelected(false);
    zoeButton.setSelected(false);

    // 隐藏所有顶部栏
    topHome.setVisibility(View.GONE);
    topAction.setVisibility(View.GONE);
    topSign.setVisibility(View.GONE);

    // 设置选中样式
    switch (index) {
      case TAB_COURSE:
        topHome.setVisibility(View.VISIBLE);
        homeText.setTextColor(xCxt.getColor(R.color.switch_txt_ed));
        homeButton.setSelected(true);
        break;
      // The action, discover and zoe tabs share the topAction bar and differ only in its title.
      case TAB_ACTION:
        topAction.setVisibility(View.VISIBLE);
        ((TextView) topAction.findViewById(R.id.toolbar_title))
            .setText(getString(R.string.t_action));
        actionText.setTextColor(xCxt.getColor(R.color.switch_txt_ed));
        actionButton.setSelected(true);
        break;
      case TAB_DISCOVER:
        topAction.setVisibility(View.VISIBLE);
        ((TextView) topAction.findViewById(R.id.toolbar_title))
            .setText(getString(R.string.t_discover));
        discoverText.setTextColor(xCxt.getColor(R.color.switch_txt_ed));
        discoverButton.setSelected(true);
        break;
      case TAB_ZOE:
        topAction.setVisibility(View.VISIBLE);
        ((TextView) topAction.findViewById(R.id.toolbar_title))
            .setText(getString(R.string.t_zoe));
        zoeText.setTextColor(xCxt.getColor(R.color.switch_txt_ed));
        zoeButton.setSelected(true);
        break;
      default:
        break;
    }
  }

  /**
   * 隐藏所有 Fragment
   */
  public void hideFragments(FragmentTransaction ft, Fragment... fs) {
    // Null entries are fragments not yet created, and they are skipped.
    for (Fragment item : fs) {
      if (item != null) {
        ft.hide(item);
      }
    }
  }

  /**
   * 底部导航点击事件
   */
  @Event(R.id.ly_sw_home)
  private void onCourseTabClick(View v) {
    switchTab(TAB_COURSE);
  }

  @Event(R.id.ly_sw_action)
  private void onActionTabClick(View v) {
    switchTab(TAB_ACTION);
  }

  @Event(R.id.ly_sw_discover)
  private void onDiscoverTabClick(View v) {
    switchTab(TAB_DISCOVER);
  }

  @Event(R.id.ly_sw_zoe)
  private void onZoeTabClick(View v) {
    switchTab(TAB_ZOE);
  }

  @Event(R.id.tb_home_search)
  private void onSearchClick(View v) {
    ARouter.getInstance().build("/course/search").navigation();
  }

  @Event(R.id.tb_home_solder)
  private void onSolderClick(View v) {
    ARouter.getInstance().build("/home/solder").navigation();
  }

  /**
   * 上传硬件信息
   */
  private void uploadPhoneInfo() {
    // Sends the device OS, model and serial number with the token as HOME_05; with no token
    // nothing is sent. onNetResult handles the reply and stores the returned user info.
    String token = LocalStore.getToken2();
    if (xStr.isEmpty(token)) {
      return;
    }
    UidIdPageQ msg = new UidIdPageQ();
    msg.comBuild();
    msg.setToken(token);
    msg.setPhone_os(xCxt.getPhoneOs());
    msg.setPhone_model(xCxt.getPhoneModel());
    msg.setPhone_serial_no(xCxt.getPhoneSerialNo());
    MobileApi.postGetUserInfo("HOME_05", ApiConfig.toJson(msg));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNetResult(xNtRsp msg) {
    // Responses are matched by request code; codes not listed here are ignored.
    if (xStr.isNull(msg)) {
      return;
    }
    switch (msg.getWhat()) {
      // On a successful HOME_05 reply, the stored user info is replaced and announced with
      // MSG_UP_03, and the device report TEST_06 is sent. A failed reply ends the chain there.
      case "HOME_05": {
        Result<UserInfo> result = JSON.parseObject(msg.getMsg(),
            new UserInfoTypeRef(this));
        if (ApiConfig.handleResult(result)) {
          // 存储登陆信息
          xSP.put(LocalStore.USER_INFO_KEY, JSON.toJSONString(result.getResult()));
          xEbs.post(new xAppMsg(MSG_UP_03, ""));
          uploadDeviceInfo();
        }
        break;
      }
      case "HOME_06":
        Result<NewAlert> newAlertResult = JSON.parseObject(
            msg.getMsg(), new NewAlertTypeRef(this));
        // A notice is shown only when the reply succeeds and carries a NewAlert.
        if (ApiConfig.handleResult(newAlertResult) &&
            newAlertResult.getResult() != null) {
          // 更新提示
          NewAlert newAlert = newAlertResult.getResult();
          AlertDialogHelper helper = new AlertDialogHelper(this);
          helper.showAlert(newAlert);
        }
        break;
      case "TEST_10": {
        Result<String> result = JSON.parseObject(msg.getMsg(),
            new StringResultTypeRef(this));
        // On failure nothing is deleted, so the same tests are sent again on the next upload.
        if (ApiConfig.handleResult(result)) {
          // Only the tests sent in this upload have their end time, exams and record removed; a
          // test stored while the upload was under way stays for the next one.
          if (!xStr.isEmpty(uploadedTests)) {
            for (TestModel item : uploadedTests) {
              TestUtil.clearEndTime(item.getTestNo());
              AbDaoUtil.deleteAllExam(item.getTestNo());
              AbDaoUtil.delTestInfo(item);
            }
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Sends the device name, OS version, local IP address and, when stored, the token as TEST_06. It
   * is called only after a successful HOME_05 reply.
   */
  private void uploadDeviceInfo() {
    TestQ inMsg = new TestQ();
    inMsg.comBuild();
    String token = LocalStore.getToken2();
    if (!xStr.isEmpty(token)) {
      inMsg.setToken(token);
    }
    String phoneOs = xCxt.getPhoneOs();
    String model = xCxt.getPhoneModel();
    // Strings longer than 20 characters are cut to their first 18. For example, a 25-character
    // model is sent as its first 18 characters, while one of exactly 20 is sent whole.
    if (phoneOs.length() > 20) {
      phoneOs = phoneOs.substring(0, 18);
    }
    if (model.length() > 20) {
      model = model.substring(0, 18);
    }
    inMsg.setDeviceName(model);
    inMsg.setOsVersion(phoneOs);

    String ip = PairUtil.getLocalIpAddress(this);
    inMsg.setIpAddress(ip);
    MobileApi.postUploadLoginInfo("TEST_06", ApiConfig.toJson(inMsg));
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onAppMsg(xAppMsg msg) {
    // Only the codes below are handled; others are ignored.
    if (xStr.isNull(msg)) {
      return;
    }
    switch (msg.getMsgWhat()) {
      case MSG_UP_02:
        // MSG_UP_02 carries the title text for the sign top bar.
        TextView title = (TextView) topSign.findViewById(R.id.toolbar_title);
        title.setText(msg.getMsgStr());
        break;
      case "U_UP_01": // 设置改了用户信息：重新取回并存储
      // Both codes re-send the device info, and its HOME_05 reply fetches and stores the user info
      // again.
      case MSG_UP_04:
        // 回传手机信息
        uploadPhoneInfo();
        break;
      case "ACTION_UPDATE_01":
        // Refreshes the solder button from the stored user's tags, hiding it when there is no
        // user, then registers the push tags and alias again.
        UserInfo userInfo = LocalStore.getUserInfo();
        if (userInfo != null) {
          topHome.findViewById(R.id.tb_home_solder)
              .setVisibility(PairUtil.containsCode("01", userInfo.getU_Tags())
                  ? View.VISIBLE : View.GONE);
        } else {
          topHome.findViewById(R.id.tb_home_solder).setVisibility(View.GONE);
        }
        registerPushTags();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Every key returns false; the back key also runs the double-press exit check.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      handleBackPress();
    }
    return false;
  }

  /**
   * 处理返回键：双击退出
   */
  private void handleBackPress() {
    // The first press sets the flag and shows a toast. A second press within 2000 ms finishes the
    // activity and ends the process with System.exit(0).
    if (!exitPending) {
      exitPending = true;
      xToa.show("再按一次退出程序");
      // The task resets the flag on the main thread, so no thread is left behind.
      new Handler().postDelayed(new ResetExitFlagTask(this), 2000);
    } else {
      finish();
      System.exit(0);
    }
  }

  private void requestPermissions() {
    // Checks several permissions in one pass with the blue style. Every callback only logs, so
    // granting or denying changes nothing here.
    HiPermission.create(this)
        .style(R.style.PermissionBlueStyle)
        .checkMutiPermission(new PermissionCallback() {
          @Override
          public void onClose() {
            xL.i("onClose");
          }

          @Override
          public void onFinish() {
            xL.i("onFinish");
          }

          @Override
          public void onDeny(String s, int i) {
            xL.i("onDeny");
          }

          @Override
          public void onGuarantee(String s, int i) {
            xL.i("onGuarantee");
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resume and pause are reported to the analytics agent in matching calls.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

}
