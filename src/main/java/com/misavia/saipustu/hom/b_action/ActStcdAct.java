/*
 * Canteen menu screen that shows nutrition targets and a dish list, and totals the protein and
 * carbohydrate of the dishes the user checks. It first shows placeholder texts, then requests the
 * menu under the tag WHT_MENU_GET and binds the reply's targets and dishes. Each dish's isRet flag
 * holds its selection state. refreshTotals rebuilds the chip strip and both sums from those flags
 * after every check, chip tap, reset or reload. A SETTING_OK message fetches the menu again.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.MenuAdapter;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.req.StReq;
import com.misavia.saipustu.model.rsp.MenuInfo;
import com.misavia.saipustu.model.rsp.MenuObj;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.FlowView;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 ActStcdAct
 * 类描述 食堂菜谱
 */

@ContentView(value = R.layout.la_stcd)
@Route(path = "/action/STCD")
public class ActStcdAct extends AbActWthBar {

  @ViewInject(value = R.id.st_btn_tocal)
  private TextView calButton;        //设置按钮
  
  @ViewInject(value = R.id.st_tx_target)
  private TextView targetText;     //目标文本
  @ViewInject(value = R.id.st_tx_dx)
  private TextView dxText;        //基础代谢
  
  @ViewInject(value = R.id.st_la_time)
  private LinearLayout timeLayout;    //时间线性布局
  @ViewInject(value = R.id.st_l, parentId = R.id.st_la_time)
  private TextView timeLeftText;     //早中晚餐的
  @ViewInject(value = R.id.st_lc, parentId = R.id.st_la_time)
  private TextView timeLeftCountText;  //数字
  @ViewInject(value = R.id.st_r, parentId = R.id.st_la_time)
  private TextView timeRightText;    //已选择。。几样
  @ViewInject(value = R.id.st_rc, parentId = R.id.st_la_time)
  private TextView timeRightCountText; //数字
  
  @ViewInject(value = R.id.st_la_dbz)
  private LinearLayout dbzLayout;      //蛋白质 线性
  @ViewInject(value = R.id.st_l, parentId = R.id.st_la_dbz)
  private TextView dbzLeftText;      //应摄入
  @ViewInject(value = R.id.st_lc, parentId = R.id.st_la_dbz)
  private TextView dbzLeftCountText;  //数字
  @ViewInject(value = R.id.st_r, parentId = R.id.st_la_dbz)
  private TextView dbzRightText;      //已选择
  @ViewInject(value = R.id.st_rc, parentId = R.id.st_la_dbz)
  private TextView dbzRightCountText;  //数字
  
  @ViewInject(value = R.id.st_la_ch)
  private LinearLayout chLayout;      //碳水化合物 线性
  @ViewInject(value = R.id.st_l, parentId = R.id.st_la_ch)
  private TextView chLeftText;      //应摄入
  @ViewInject(value = R.id.st_lc, parentId = R.id.st_la_ch)
  private TextView chLeftCountText;    //数字
  @ViewInject(value = R.id.st_r, parentId = R.id.st_la_ch)
  private TextView chRightText;      //已选择
  @ViewInject(value = R.id.st_rc, parentId = R.id.st_la_ch)
  private TextView chRightCountText;  //数字
  
  @ViewInject(value = R.id.st_flow)
  private FlowView flowView;          // 流程  选择的食物上面的
  @ViewInject(value = R.id.st_reset_select)
  private TextView resetButton;      //清空选择
  @ViewInject(value = R.id.st_list_menu)
  private RecyclerView menuRecycler;    //菜谱列表
  
  /**
   * Bound to the same view id as flowView; refreshTotals fills this field with chips for the
   * checked dishes.
   */
  @ViewInject(value = R.id.st_flow)
  private FlowView selectedFlowView;   //所有选中的实物
  
  private MenuAdapter menuAdapter;   //菜谱列表适配器
  /**
   * Cleared and refilled on every refreshTotals call; it is non-empty when some dish was checked
   * at the last refresh.
   */
  private List<Flow> selectedFlows = new ArrayList<>();   //所有选择的实物
  
  /**
   * An app message with this tag makes onAppMsg request the menu again.
   */
  public static final String SETTING_OK_EVENT = "SETTING_OK";   //设置完毕
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    xEbs.register(this);
    bindBackButton();
    setToolbarTitle("食堂菜谱");
    // Called with null first so the placeholders show before any reply. It runs before
    // initMenuList, but the null branch only sets listeners, which read menuAdapter when clicked.
    bindMenuObj(null);
    initMenuList();
    requestMenu();
  }
  
  /**
   * 动态赋值
   */
  private void bindMenuObj(MenuObj menuObj) {
    // Both listeners are set again on every bind, replacing the earlier ones.
    calButton.setOnClickListener(v -> ARouter.getInstance().build("/action/STCDSET").navigation());
    resetButton.setOnClickListener(v -> {
      // Reset clears every dish's flag and redraws the rows; refreshTotals then hides the strip
      // and shows 0g for both sums.
      List<MenuInfo> data = menuAdapter.getData();
      for (MenuInfo da : data) {
        da.setRet(false);
      }
      menuAdapter.notifyDataSetChanged();
      refreshTotals();
    });
    if (menuObj == null) { //设置基本信息
      targetText.setText("未设定目标");
      dxText.setText("基础代谢未设定");
      timeLeftText.setText("现在是**时间");
      timeRightText.setText("已选择食物参考");
      dbzLeftText.setText("应摄入蛋白质");
      dbzLeftCountText.setText("未设定");
      dbzRightText.setText("包含蛋白质");
      dbzRightCountText.setText("未选择");
      chLeftText.setText("应摄入碳水化合物");
      chLeftCountText.setText("未设定");
      chRightText.setText("包含碳水化合物");
      chRightCountText.setText("未选择");
  
    } else {  //已设定
      String target = "已设定目标：";
      // Only code "01" shows fat loss; any other value, including null, shows muscle gain.
      if ("01".equals(menuObj.getTarget())) {
        target += "减脂";
      } else {
        target += "增肌";
      }
      targetText.setText(target);
      dxText.setText("基础代谢" + menuObj.getBasalMetabolism() + "千卡/天");
      timeLeftText.setText(menuObj.getMealKbn());
      dbzLeftCountText.setText(menuObj.getIntakeProtein() + "g");
      chLeftCountText.setText(menuObj.getIntakeCarbohydrate() + "g");
      //列表
      menuAdapter.setNewData(menuObj.getMenuList());
      // A re-fetched list replaces the earlier one, so the strip and totals are rebuilt from it.
      if (!selectedFlows.isEmpty()) refreshTotals();
  
    }
  }
  
  /**
   * 初始化列表
   */
  private void initMenuList() {
    menuAdapter = new MenuAdapter(null);
    menuAdapter.setCheckListener((position, isChecked) -> {
      // The position indexes the adapter's current data. The flag is stored on the dish so totals
      // and chips can be recomputed from the data alone.
      MenuInfo itemData = menuAdapter.getData().get(position);
      itemData.setRet(isChecked);
      refreshTotals();
    });
  
    RecyclerHelper.setupLinearWithDivider(menuRecycler);
    menuRecycler.setAdapter(menuAdapter);
  }
  
  /**
   * 刷新总值
   */
  private void refreshTotals() {
    selectedFlows.clear();
    Integer pro = 0;
    Integer carb = 0;
    List<MenuInfo> data = menuAdapter.getData();
    // Sums only checked dishes, e.g. two checked dishes with protein "12" and "8" give 20g.
    // Protein and carbohydrate must be integer strings, since parseInt throws on anything else.
    for (MenuInfo da : data) {
      if (da.isRet()) { //筛选已选中的
        // The chip code is the dish's menuId, which unselectFlow matches to find the dish again.
        Flow flow = new Flow(da.getMenuId(), da.getMenuName(), "");
        flow.setSelect(true);
        selectedFlows.add(flow);
        pro = pro + Integer.parseInt(da.getProtein());
        carb = carb + Integer.parseInt(da.getCarbohydrate());
      }
    }
    selectedFlowView.setVisibility(selectedFlows.size() > 0 ? View.VISIBLE : View.GONE);
    // The tap handler is replaced on each refresh and reads the tapped chip by position from the
    // view's current flows.
    selectedFlowView.setOnFlowClickListener(position -> {
      Flow ta = selectedFlowView.getFlows().get(position);
      unselectFlow(ta);
    });
    selectedFlowView.setFlows(selectedFlows);
    selectedFlowView.addFlowViews(true);
    dbzRightCountText.setText(pro + "g");
    chRightCountText.setText(carb + "g");
  }
  
  /**
   * 取消实物选择
   */
  private void unselectFlow(Flow ta) {
    List<MenuInfo> data = menuAdapter.getData();
    for (MenuInfo da : data) {
      // Only the first dish with a matching menuId is unchecked.
      if (da.getMenuId().equals(ta.getCode())) {
        da.setRet(false);
        break;
      }
    }
    refreshTotals();
    // Rows are redrawn after the totals so the cleared checkbox also shows in the list.
    if (menuAdapter != null) {
      menuAdapter.notifyDataSetChanged();
    }
  }
  
  /**
   * 发送请求菜单
   */
  private void requestMenu() {
    StReq q = new StReq();
    q.comBuild();
    q.setToken(LocalStore.getToken2());
    // The tag must match the case in onMenuResult for the reply to be bound.
    MobileApi.postGetMenuList("WHT_MENU_GET", ApiConfig.toJson(q));
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    xEbs.unRegister(this);
  }
  
  /**
   * 网络请求菜单回调
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMenuResult(xNtRsp msg) {
    if (xStr.isNull(msg)) return;
    switch (msg.getWhat()) {
      case "WHT_MENU_GET":  //菜谱获取
        Result<MenuObj> result = JSON.parseObject(msg.getMsg(), new ActStcdMenuRef(this));
        // A rejected result leaves the placeholders or the earlier bound data on screen.
        if (ApiConfig.handleResult(result)) {
          bindMenuObj(result.getResult());
        }
        break;
    }
  }
  
  /**
   * eventBus
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAppMsg(xAppMsg msg) {
    if (xStr.isNull(msg)) return;
    switch (msg.getMsgWhat()) {
      case SETTING_OK_EVENT: //设置完毕
        requestMenu();
        break;
    }
  }
}
