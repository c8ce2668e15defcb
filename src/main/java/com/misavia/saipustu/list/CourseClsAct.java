/*
 * Shows a two-pane category picker. The left pane lists first-level categories read from a locally
 * cached JSON array, and the right pane shows the selected entry's second-level categories in two
 * columns. Tapping a first-level entry with no children, or any second-level entry, opens the
 * course list route with the chosen codes and mode NOR. Second-level taps arrive as an
 * ITEM_CLS_SEC app message rather than through a listener, so the parent code travels in the
 * item's addition field. No network call is made here, and an empty cache leaves both panes empty.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ClsLeftAdapter;
import com.misavia.saipustu.list.adapter.ClsRightAdapter;
import com.misavia.saipustu.model.ctx.PairMlSel;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程分类：左侧一级分类，右侧二级分类，点选后进入课程列表
 */
@Route(path = "/course/cls")
@ContentView(R.layout.la_coursecls)
public class CourseClsAct extends AbActWthBar {

    @ViewInject(R.id.fir_type)
    RecyclerView firstList;
    @ViewInject(R.id.sec_type)
    RecyclerView secondList;

    private ClsLeftAdapter leftAdapter = null;
    private ClsRightAdapter rightAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("课程分类");
        initLists();
    }

    private void initLists() {
        List<PairMlSel> sels = new ArrayList<>();
        // Null when nothing is cached under this key; the loop is then skipped and both lists
        // start empty.
        String clsJson = (String) xSP.get(LocalStore.COURSE_CLS_NOR_KEY, null);
        if (xStr.isNotEmpty(clsJson)) {
            for (PairMl ml : JSON.parseArray(clsJson, PairMl.class)) {
                // Entries without a first-level pair are dropped, because every later step reads
                // getF_pair().getCode().
                if (ml == null || ml.getF_pair() == null) continue;
                // 默认选中第一个
                sels.add(new PairMlSel(sels.isEmpty(), ml));
            }
        }
        leftAdapter = new ClsLeftAdapter(sels);
        leftAdapter.setListener(this::onFirstClick);
        firstList.setLayoutManager(RecyclerHelper.createVerticalManager());
        firstList.setAdapter(leftAdapter);

        rightAdapter = new ClsRightAdapter(new ArrayList<>());
        secondList.setLayoutManager(RecyclerHelper.createGridManager(2));
        secondList.setAdapter(rightAdapter);
        // Shows the first entry's children at once, matching the entry preselected in the loop.
        if (!sels.isEmpty()) showSecond(sels.get(0));
    }

    private void onFirstClick(int position) {
        PairMlSel sel = leftAdapter.getItem(position);
        if (sel == null) return;
        // Keeps a single selection: every flag is cleared before the tapped one is set, and then
        // the whole list is redrawn.
        for (PairMlSel s : leftAdapter.getData()) s.setPressed(false);
        sel.setPressed(true);
        leftAdapter.notifyDataSetChanged();
        // 没有二级分类时直接进入列表
        if (xStr.isEmpty(sel.getN_pairs())) {
            openList(sel.getF_pair().getCode(), null);
        } else {
            showSecond(sel);
        }
    }

    private void showSecond(PairMlSel sel) {
        // The right adapter receives the parent code as its addition, which onAppMsg later reads
        // back as the first-level code.
        rightAdapter.setAddition(sel.getF_pair().getCode());
        rightAdapter.setNewData(sel.getN_pairs());
    }

    /**
     * Always opens the list in mode NOR. secCode is null when the first-level entry has no
     * children, so the list starts with only a first-level code.
     */
    private void openList(String firCode, String secCode) {
        ARouter.getInstance()
                .build(RouteNav.COURSE_LIST)
                .withString(RouteNav.EXTRA_FIR_CODE, firCode)
                .withString(RouteNav.EXTRA_SEC_CODE, secCode)
                .withString(RouteNav.EXTRA_TYPE, "NOR")
                .navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) return;
        // 右侧二级分类的点击（addition 为一级分类代码）
        if ("ITEM_CLS_SEC".equals(ms.getMsgWhat())) {
            PairMl ml = JSON.parseObject(ms.getMsgStr(), PairMl.class);
            // Reads addition as the first-level code and code as the second-level code, matching
            // what showSecond handed to the right adapter.
            openList(ml.getF_pair().getAddition(), ml.getF_pair().getCode());
        }
    }
}
