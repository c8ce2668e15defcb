/*
 * Activity tab: a four-column grid of shortcut entries built by PairUtil.buildActionList. A tap
 * routes by the entry's code. Codes 01, 06, 07 and 16 open a stored link found among the HrefInfo
 * records of type "05"; 02 and 15 open list screens with extras; the remaining known codes each
 * map to one route; unknown codes do nothing. The grid is rebuilt when UP_03 or ACTION_UPDATE_01
 * arrives.
 */
package com.misavia.saipustu.hom.b_action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.list.adapter.ActionAdapter;
import com.misavia.saipustu.model.ctx.ActionMod;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 活动页：按用户角色显示的快捷入口
 */
@ContentView(R.layout.la_action)
public class ActionFrag extends BaseFrag {

    /** 活动页链接入口的跳转地址类型（code 为入口代码） */
    private static final String HREF_TYPE = "05";

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    private ActionAdapter adapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = x.view().inject(this, inflater, container);
        adapter = new ActionAdapter(PairUtil.buildActionList());
        // The entry is read from the adapter's data at tap time, so taps stay correct after
        // onAppMsg swaps the list.
        adapter.setListener(pos -> openAction(adapter.getData().get(pos)));
        RecyclerHelper.setupGrid(recyclerView, 4);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void openAction(ActionMod mod) {
        switch (mod.getCode()) {
            case "01":
            case "06":
            case "07":
            case "16":
                // Opens the first stored link whose code equals the entry's code, passing the
                // entry name along; with no match the tap does nothing. The inner break leaves
                // only the loop.
                for (HrefInfo info : AbDaoUtil.getHrefInfos(HREF_TYPE)) {
                    if (mod.getCode().equals(info.getCode())) {
                        RouteNav.navigateHref(info, mod.getName());
                        break;
                    }
                }
                break;
            case "02":
                // Code 02 opens the multi-item list with a fixed title string.
                ARouter.getInstance().build(RouteNav.COURSE_MUL)
                        .withString(RouteNav.MUL_TITLE, getString(R.string.t_saipdyn)).navigation();
                break;
            case "15":
                // Code 15 opens the course list with type PRE, whereas the course tab uses NOR.
                ARouter.getInstance().build(RouteNav.COURSE_LIST)
                        .withString(RouteNav.EXTRA_TYPE, "PRE").navigation();
                break;
            case "03": open(RouteNav.ACTION_ACTIVITY); break;
            case "04": open(RouteNav.ACTION_HIS_LIVE); break;
            case "05": open(RouteNav.ACTION_SIGN); break;
            case "08": open(RouteNav.ACTION_COOP_UNIT); break;
            case "09": open(RouteNav.ZOE_AGENT); break;
            case "10": open(RouteNav.ACTION_CER_SEARCH); break;
            case "11": open(RouteNav.ACTION_COMPLAIN); break;
            case "12": open(RouteNav.ACTION_STCD); break;
            case "13": open(RouteNav.ACTION_COURSE_SCHU); break;
            case "14": open(RouteNav.ACTION_SAIPU_EVA); break;
            case "17": open(RouteNav.TEST_LIST); break;
            case "18": open(RouteNav.APY_LIST); break;
            case "19": open(RouteNav.ACTION_LEAVES); break;
            case "20": open(RouteNav.ACTION_RE_LEARNS); break;
            case "21": open(RouteNav.APY_RE_TEST_UPDATE); break;
            // Codes not listed are ignored.
            default:
                break;
        }
    }

    /**
     * Plain navigation with no extras, shared by the one-to-one routes.
     */
    private static void open(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg msg) {
        // adapter is null until onCreateView runs, so earlier messages are dropped.
        if (xStr.isNull(msg) || adapter == null) {
            return;
        }
        switch (msg.getMsgWhat()) {
            // 用户更新或退出：角色可能变了
            case "UP_03":
            case "ACTION_UPDATE_01":
                // The list is rebuilt in full and set anew, rather than patching individual
                // entries.
                adapter.setNewData(PairUtil.buildActionList());
                break;
            default:
                break;
        }
    }
}
