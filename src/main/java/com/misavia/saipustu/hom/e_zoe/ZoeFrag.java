/*
 * Fragment showing the stored user, or a signed-out placeholder, and routing its entry rows to
 * other screens. showUser reads LocalStore each time it runs: once when the view is created and
 * again when an app message reports a change. Clicks go through ARouter; the collection, notes and
 * question entries all open the same tab page, differing only by the TAB_MODEL extra that page
 * reads.
 */
package com.misavia.saipustu.hom.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.model.rsp.UserInfo;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RouteNav;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的：用户信息和个人入口
 */
@ContentView(R.layout.la_zoe)
public class ZoeFrag extends BaseFrag {

    @ViewInject(R.id.zoe_head)
    ImageView headImage;
    @ViewInject(R.id.zoe_name)
    TextView nameText;
    @ViewInject(R.id.zoe_phone)
    TextView phoneText;
    @ViewInject(R.id.zoe_invite)
    TextView inviteText;
    @ViewInject(R.id.zoe_ceraddr)
    TextView cerAddrText;
    @ViewInject(R.id.zoe_agent)
    View agentRow;
    @ViewInject(R.id.zoe_turn)
    View turnRow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        View view = x.view().inject(this, inflater, container);
        showUser();
        return view;
    }

    /**
     * With no stored user every field is reset to placeholder text and the agent and turn rows are
     * hidden; the early return keeps the user branch from running on null.
     */
    private void showUser() {
        UserInfo user = LocalStore.getUserInfo();
        if (user == null) {
            headImage.setImageResource(R.drawable.ic_default_head);
            nameText.setText("登录 / 注册");
            phoneText.setText("");
            inviteText.setText("");
            cerAddrText.setText("证书邮寄地址");
            agentRow.setVisibility(View.GONE);
            turnRow.setVisibility(View.GONE);
            return;
        }
        xImg.loadCircle(ApiConfig.resolveUrl(user.getHeadImg()), headImage);
        nameText.setText(user.getNickName());
        // The phone number is shown only after PairUtil.maskPhone.
        phoneText.setText(PairUtil.maskPhone(user.getPhonenum()));
        // An empty invite code leaves the label blank instead of showing the prefix alone.
        inviteText.setText(xStr.isEmpty(user.getInviteCode()) ? "" : "邀请码：" + user.getInviteCode());
        // Without an address the row keeps its plain label; with one, the address follows the
        // label.
        cerAddrText.setText(xStr.isEmpty(user.getCerAddress()) ? "证书邮寄地址" : "证书邮寄地址：" + user.getCerAddress());
        // 转介绍同活动页的规则：canTurn 为 "1"
        int turn = "1".equals(user.getCanTurn()) ? View.VISIBLE : View.GONE;
        agentRow.setVisibility(turn);
        turnRow.setVisibility(turn);
    }

    @Event(R.id.zoe_head_lay)
    private void onHeadClick(View v) {
        // Only a signed-out user is sent to login; when signed in, the tap does nothing.
        if (LocalStore.getUserInfo() == null) {
            ARouter.getInstance().build(RouteNav.ACCESS_LOGIN).navigation();
        }
    }

    @Event({R.id.zoe_msg, R.id.zoe_act, R.id.zoe_test, R.id.zoe_apy, R.id.zoe_col, R.id.zoe_note, R.id.zoe_qa,
            R.id.zoe_bill, R.id.zoe_contract, R.id.zoe_download, R.id.zoe_ceraddr, R.id.zoe_agent, R.id.zoe_turn,
            R.id.zoe_rsm, R.id.zoe_work, R.id.zoe_invor, R.id.zoe_psw, R.id.zoe_mobile, R.id.zoe_feedback})
    private void onEntryClick(View v) {
        // One handler for every entry row, dispatched by view id; an id listed in @Event but
        // missing here falls into default and does nothing.
        switch (v.getId()) {
            case R.id.zoe_msg: open(RouteNav.ZOE_MSG_TYPE); break;
            case R.id.zoe_act:
                // My activities opens the shared activity page with EXTRA_INFO "MY" rather than a
                // route of its own.
                ARouter.getInstance().build(RouteNav.ACTION_ACTIVITY).withString(RouteNav.EXTRA_INFO, "MY").navigation();
                break;
            case R.id.zoe_test: open(RouteNav.TEST_LIST); break;
            case R.id.zoe_apy: open(RouteNav.APY_LIST); break;
            case R.id.zoe_col: openTab(RouteNav.TAB_MODEL_COL); break;
            // Notes pass TAB_MODEL_ZONE, which AbTabAct does not test for, so it gets that page's
            // default notes tabs.
            case R.id.zoe_note: openTab(RouteNav.TAB_MODEL_ZONE); break;
            case R.id.zoe_qa: openTab(RouteNav.TAB_MODEL_QA); break;
            case R.id.zoe_bill: open(RouteNav.ZOE_BILL_LIST); break;
            case R.id.zoe_contract: open("/zoe/contractbill"); break;
            case R.id.zoe_download: open(RouteNav.ZOE_DOWNLOAD); break;
            case R.id.zoe_ceraddr: open(RouteNav.ZOE_CER_ADDR); break;
            case R.id.zoe_agent: open(RouteNav.ZOE_AGENT); break;
            case R.id.zoe_turn: open(RouteNav.ZOE_TURN_RESOURCE); break;
            case R.id.zoe_rsm: open(RouteNav.SETTING_RSM_SET); break;
            case R.id.zoe_work: open(RouteNav.SETTING_WORK); break;
            case R.id.zoe_invor: open(RouteNav.SETTING_INVOR); break;
            case R.id.zoe_psw: open(RouteNav.SETTING_CHANGE_PSW); break;
            case R.id.zoe_mobile: open(RouteNav.SETTING_CHANGE_MOBILE); break;
            case R.id.zoe_feedback: open(RouteNav.SETTING_FEEDBACK); break;
            default:
                break;
        }
    }

    private static void open(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    private static void openTab(String model) {
        // All tab entries share the ZOE_ABTAB route; the model string alone selects the tabs.
        ARouter.getInstance().build(RouteNav.ZOE_ABTAB).withString(RouteNav.TAB_MODEL, model).navigation();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg msg) {
        // nameText is null until the view is injected, so messages arriving before onCreateView
        // are ignored.
        if (xStr.isNull(msg) || nameText == null) {
            return;
        }
        // A switch on a String throws on null, so every message reaching here must carry a
        // non-null what.
        switch (msg.getMsgWhat()) {
            case HomeAct.MSG_UP_03:
            case "ACTION_UPDATE_01":
                // Both messages only reload the user from LocalStore; nothing is requested from
                // the server.
                showUser();
                break;
            default:
                break;
        }
    }
}
