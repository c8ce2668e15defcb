/*
 * Shows a paged, pull-to-refresh list of evaluations and lets the user like or unlike each row.
 * Requests go out through MobileApi with a tag string, and their replies come back on the main
 * thread as xNtRsp events over the xEbs bus, dispatched by tag in onNetResponse. pageNo is shared
 * state: refresh resets it to 1, load-more raises it, and the EVLT_02 reply passes pageNo == 1 to
 * RecyclerHelper to mark the first page. A like toggle changes the row locally as soon as it is
 * sent. An EVAACT_UPDATE app message reloads from page 1.
 */
package com.misavia.saipustu.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.SpEvaluationAdapter;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 评价列表
 */
@Route(path = "/action/saipueva")
@ContentView(R.layout.la_speva)
public class SpEvltListAct extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @ViewInject(R.id.btn_add)
    Button addButton;

    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    //评价列表adapter
    private SpEvaluationAdapter adapter = null;
    //页码
    private int pageNo = 1;


    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before loadEvaluations so that the first page's reply event has a
        // subscriber.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("云帆评价");
        initView();
        loadEvaluations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void initView() {
        // The adapter starts empty and is filled only when the EVLT_02 reply arrives.
        ArrayList<Evlt> beanList = new ArrayList<>();
        swipeRefresh.setOnRefreshListener(this);
        adapter = new SpEvaluationAdapter(beanList);
        // Tapping a row's comment control passes its adapter position to toggleEvaluate.
        adapter.setCommentListener(position -> toggleEvaluate(position));
        adapter.setOnLoadMoreListener(this);
        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
    }

    @Event(R.id.btn_add)
    private void openEvaluation(View view) {
        // Opens the screen registered under the ARouter path "/action/eva".
        ARouter.getInstance().build("/action/eva").navigation();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, so the reply handler treats the result as page 1.
        pageNo = 1;
        loadEvaluations();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, because the reply handler reads pageNo
        // to tell later pages from page 1.
        pageNo++;
        loadEvaluations();
    }

    //获取评价列表
    private void loadEvaluations() {
        UidIdPageQ form = new UidIdPageQ();
        form.comBuild();
        // The page is sent as text, so a pageNo of 3 becomes "3".
        form.setPage(pageNo + "");
        // The token is attached only when the stored token is non-empty.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            form.setToken(LocalStore.getToken2());
        }
        MobileApi.postGetSpEva("EVLT_02", ApiConfig.toJson(form));
    }

    /**
     * 对评论点赞 根据列表中的状态进行切换
     *
     * @param position 列表中的位置
     */
    private void toggleEvaluate(int position) {
        Evlt evlt = adapter.getData().get(position);
        // This guards against null entries in the adapter's data.
        if (evlt == null) {
            return;
        }
        String evltId = evlt.getEv_id();
        Opq opq = new Opq();
        opq.comBuild();
        opq.setId(evltId);
        opq.setToken(LocalStore.getToken2());
        opq.setType("05");
        // ev_extd acts as the liked flag. With "1" the op is "0", and with any other value it is
        // "1".
        opq.setOp("1".equals(evlt.getEv_extd()) ? "0" : "1");
        // The tag picks which reply case runs. An ev_extd of "0" sends OP_EVA_1, and anything else
        // sends OP_EVA_0.
        MobileApi.postOpCol("0".equals(evlt.getEv_extd()) ? "OP_EVA_1" : "OP_EVA_0", ApiConfig.toJson(opq));
        // ev_extc must be updated before ev_extd flips, because both lines read the old flag. With
        // ev_extd "0", ev_extc goes through PairUtil.nextIndex and the flag then becomes "1".
        evlt.setEv_extc("1".equals(evlt.getEv_extd()) ? PairUtil.previousIndex(evlt.getEv_extc()) : PairUtil.nextIndex(evlt.getEv_extc()));
        evlt.setEv_extd("1".equals(evlt.getEv_extd()) ? "0" : "1");
        adapter.getData().set(position, evlt);
        // The whole list is redrawn so the row shows its new count and flag without waiting for
        // the server.
        adapter.notifyDataSetChanged();
    }

    //响应请求结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp event) {
        // Null events are ignored.
        if (xStr.isNull(event)) {
            return;
        }
        Result result;
        switch (event.getWhat()) {
            //获取评价列表
            case "EVLT_02":
                // SpEvltTypeRef lets fastjson build a Result whose list holds Evlt items.
                result = JSON.parseObject(event.getMsg(), new SpEvltTypeRef(this));
                // Rows are bound only when handleResult returns true.
                if (ApiConfig.handleResult(result)) {
                    List<Evlt> beanList = result.getList();
                    RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter,
                            pageNo == 1,
                            beanList);
                }
                break;
            case "OP_EVA_1":
                result = JSON.parseObject(event.getMsg(), new SpEvltOp1TypeRef(this));
                // The like reply only goes through handleResult, because the row was already
                // updated in toggleEvaluate.
                ApiConfig.handleResult(result);
                break;
            case "OP_EVA_0":
                result = JSON.parseObject(event.getMsg(), new SpEvltOp0TypeRef(this));
                ApiConfig.handleResult(result);
                break;
            default:
                break;
        }
    }

    //用于接收消息
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg event) {
        if (xStr.isNull(event)) {
            return;
        }
        switch (event.getMsgWhat()) {
            case "EVAACT_UPDATE":
                // This reloads from page 1 through the same path as a pull-to-refresh.
                onRefresh();
                break;
        }
    }

}
