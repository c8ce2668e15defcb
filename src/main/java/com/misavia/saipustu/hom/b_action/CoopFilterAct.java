/*
 * Edits the filter for cooperating units. Five groups of multi-select tags are built from the
 * locally stored master data, and the codes already in the incoming CoopFilter start out marked.
 * Tapping a tag flips its flag in the group's list and redraws the group from that list, so the
 * lists, not the views, hold the selection. Reset clears every flag. Commit joins each group's
 * selected codes back into the filter, posts it as JSON under CoopUnitAct.FILTER_WHAT and closes
 * the screen; nothing reaches the caller unless commit is tapped.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.CoopUnitAct;
import com.misavia.saipustu.model.ctx.CoopFilter;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.FlowView;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类名称 CoopFilterAct
 * 类描述 合作单位筛选, INFO 为当前的 CoopFilter JSON, 确定后以 COOP_FILTER 事件带回
 */

@ContentView(value = R.layout.la_coopfilter)
@Route(path = "/action/coopfilter")
public class CoopFilterAct extends AbActWthBar {

  @ViewInject(value = R.id.flow_area)
  FlowView areaFlow;      //地区
  @ViewInject(value = R.id.flow_nature)
  FlowView natureFlow;    //经营性质
  @ViewInject(value = R.id.flow_type)
  FlowView typeFlow;      //经营类型
  @ViewInject(value = R.id.flow_project)
  FlowView projectFlow;   //合作项目
  @ViewInject(value = R.id.flow_eroment)
  FlowView eromentFlow;   //周边环境

  /**
   * Starts empty and is replaced by the INFO JSON when one is given. Fields this screen does not
   * edit are carried through unchanged into the posted result.
   */
  private CoopFilter filter = new CoopFilter();
  /**
   * Each list is filled once in bindFlows and then shared by its FlowView's click listener, by
   * reset and by commit. The five lists stay paired with the five views by position.
   */
  private List<Flow> areaList = new ArrayList<>();
  private List<Flow> natureList = new ArrayList<>();
  private List<Flow> typeList = new ArrayList<>();
  private List<Flow> projectList = new ArrayList<>();
  private List<Flow> eromentList = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindBackButton();
    setToolbarTitle("筛选");
    String jsonStr = getIntent().getStringExtra("INFO");
    if (!xStr.isEmpty(jsonStr)) filter = JSON.parseObject(jsonStr, CoopFilter.class);
    MasterData md = LocalStore.getMasterData();
    // Without master data no tags are built, so the lists stay empty and a commit writes the join
    // of an empty list into all five codes.
    if (md == null) return;
    bindFlows(areaFlow, areaList, md.getMana_areas(), filter.getFirlev_code());
    bindFlows(natureFlow, natureList, md.getMana_natures(), filter.getMana_nature_code());
    bindFlows(typeFlow, typeList, md.getMana_types(), filter.getMana_type_code());
    bindFlows(projectFlow, projectList, md.getMana_projects(), filter.getMana_project_code());
    bindFlows(eromentFlow, eromentList, md.getMana_ermAroud(), filter.getMana_eroment_code());
  }

  /**
   * 多选标签, 已选的编码标记为选中
   */
  private void bindFlows(FlowView flowView, List<Flow> flows, List<Pair> pairs, String codes) {
    // The incoming codes string only sets the starting flags; from here on, the flags in flows are
    // the selection.
    flows.addAll(PairUtil.markSelectedFlows(PairUtil.toFlows(pairs), codes));
    flowView.setOnFlowClickListener(index -> {
      // The index from the view is taken as a position in flows. This holds because the view is
      // always rebuilt from this same list.
      flows.get(index).setSelect(!flows.get(index).isSelect());
      flowView.setFlowsAndRebuild(flows);
    });
    flowView.setFlowsAndRebuild(flows);
  }

  @Event(value = {R.id.btn_reset})
  private void onResetClick(View view) {
    FlowView[] views = {areaFlow, natureFlow, typeFlow, projectFlow, eromentFlow};
    // The order here must match views above, because index i pairs a view with its list.
    List<List<Flow>> lists = java.util.Arrays.asList(areaList, natureList, typeList, projectList, eromentList);
    for (int i = 0; i < views.length; i++) {
      for (Flow f : lists.get(i)) f.setSelect(false);
      views[i].setFlowsAndRebuild(lists.get(i));
    }
  }

  @Event(value = {R.id.btn_commit})
  private void onCommitClick(View view) {
    // Every code field is overwritten, including groups the user never touched, with whatever is
    // currently selected in that group.
    filter.setFirlev_code(PairUtil.joinSelectedCodes(areaList));
    filter.setMana_nature_code(PairUtil.joinSelectedCodes(natureList));
    filter.setMana_type_code(PairUtil.joinSelectedCodes(typeList));
    filter.setMana_project_code(PairUtil.joinSelectedCodes(projectList));
    filter.setMana_eroment_code(PairUtil.joinSelectedCodes(eromentList));
    // The receiver picks this up by FILTER_WHAT, and finish closes the screen straight after
    // posting.
    xEbs.post(new xAppMsg(CoopUnitAct.FILTER_WHAT, JSON.toJSONString(filter)));
    finish();
  }
}
