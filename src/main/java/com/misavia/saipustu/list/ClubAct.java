/*
 * Shows a paged list of job postings with pull-to-refresh and load-more. The page field is shared
 * by the "HIRE_01" requests and their replies. A tap on a posting's like control runs toggleRet,
 * which sends a like or unlike and updates the row at once, before any reply arrives. Like replies
 * come back tagged "OP_RC_1" or "OP_RC_0", and each is parsed with its own TypeReference and only
 * checked through ApiConfig.handleResult.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.HireAdapter;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Hire;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 就业俱乐部：招聘信息，点赞
 */
@Route(path = "/discover/club")
@ContentView(R.layout.la_absimrecycleview)
public class ClubAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;
    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;
    private HireAdapter adapter = null;
    /**
     * 1-based; onRefresh resets it, load-more advances it, and the reply handler compares it with
     * 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("就业俱乐部");
        swipeRefresh.setOnRefreshListener(this);
        adapter = new HireAdapter(new ArrayList<>());
        // Row taps from the adapter pass their position to toggleRet.
        adapter.setHireClickListener(this::toggleRet);
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        requestHires();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestHires();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestHires();
    }

    private void requestHires() {
        UidIdPageQ q = new UidIdPageQ();
        q.comBuild();
        q.setPage("" + page);
        // The token is attached only when stored; postings are requested either way.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            q.setToken(LocalStore.getToken2());
        }
        MobileApi.postGetHires("HIRE_01", ApiConfig.toJson(q));
    }

    /**
     * 点赞 / 取消，先改列表再等服务器
     */
    private void toggleRet(int position) {
        // The item is taken by position from the adapter's data; a null entry is ignored.
        Hire hire = (Hire) adapter.getData().get(position);
        if (hire == null) {
            return;
        }
        // A ret of "1" means liked, so the tap unlikes: op "0", tag "OP_RC_0", and the count goes
        // through PairUtil.previousIndex. Any other value likes, with op "1", tag "OP_RC_1" and
        // PairUtil.nextIndex.
        boolean liked = "1".equals(hire.getRet());
        Opq opq = new Opq();
        opq.comBuild();
        opq.setId(hire.getHire_id());
        opq.setToken(LocalStore.getToken2());
        // Type "04" is sent with every like or unlike from this screen.
        opq.setType("04");
        opq.setOp(liked ? "0" : "1");
        MobileApi.postOpCol(liked ? "OP_RC_0" : "OP_RC_1", ApiConfig.toJson(opq));
        // The row changes right after the request is sent, without waiting for the reply.
        hire.setRetCount(liked ? PairUtil.previousIndex(hire.getRetCount()) : PairUtil.nextIndex(hire.getRetCount()));
        hire.setRet(liked ? "0" : "1");
        // Redraws the whole list so the new count and state appear.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResult(xNtRsp rsp) {
        if (xStr.isNull(rsp)) {
            return;
        }
        switch (rsp.getWhat()) {
            case "HIRE_01":
                Result<Hire> result = JSON.parseObject(rsp.getMsg(), new ClubTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    // page == 1 marks the first page, e.g. true after a refresh and false for page
                    // 2.
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, page == 1, result.getList());
                }
                break;
            case "OP_RC_1":
                // The reply only goes through handleResult; the row keeps the state toggleRet
                // already set.
                ApiConfig.handleResult(JSON.parseObject(rsp.getMsg(), new ClubMsgTypeRef(this)));
                break;
            case "OP_RC_0":
                ApiConfig.handleResult(JSON.parseObject(rsp.getMsg(), new ClubStatusTypeRef(this)));
                break;
            default:
                break;
        }
    }
}
