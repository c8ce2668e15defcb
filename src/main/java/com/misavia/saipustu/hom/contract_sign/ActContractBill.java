/*
 * Shows the user's contract bills as one scrolling list and lets them view, preview or sign each
 * contract. onCreate registers the screen on the event bus, then requests the list; the server
 * reply arrives as an xNtRsp event, and bindContracts flattens the returned groups into
 * contractList, which the adapter displays. A pull-to-refresh or an xAppMsg whose what is
 * CON_LIST_UPDATE_WHAT repeats the same request. Row clicks read the tapped ConBillC back from the
 * adapter by position.
 */
package com.misavia.saipustu.hom.contract_sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.ContractBillAdapter;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.ConBillA;
import com.misavia.saipustu.model.rsp.ConBillB;
import com.misavia.saipustu.model.rsp.ConBillC;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.ContractFileHelper;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 合同账单
 */
@Route(path = "/zoe/contractbill")
@ContentView(R.layout.act_contract_bill)
public class ActContractBill extends AbActWthBar implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * An xAppMsg carrying this what value makes onAppMsg reload the list from the server.
     */
    public static final String CON_LIST_UPDATE_WHAT = "UP_CON_LIST";

    @ViewInject(R.id.ab_recycle)
    RecyclerView recyclerView;

    @ViewInject(R.id.ab_swipe_fresh)
    SwipeRefreshLayout swipeRefresh;

    private ContractBillAdapter adapter = null;
    /**
     * Flat row list shared with the adapter; bindContracts clears and refills this same instance,
     * so the adapter keeps its reference.
     */
    private List<ConBillC> contractList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        // Registered before the first request so the CONTRACT_LIST reply, delivered as an event,
        // has a receiver.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("合同账单");

        initAdapter();
        requestContractList();
    }

    private void initAdapter() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ContractBillAdapter(contractList);
        adapter.openLoadAnimation(1);
        // Tapping a row previews the contract, the sign control opens the signing route, and the
        // open control hands the download path to an external viewer.
        adapter.setOnContractClickListener(pos -> signContract(pos));

        adapter.setOnSignClickListener(pos -> openSignPage(pos));

        adapter.setOnOpenClickListener(pos -> openContract(pos));

        RecyclerHelper.setupLinearAdapter(swipeRefresh, recyclerView, adapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        requestContractList();
    }

    @SuppressWarnings("unused")
    private void loadMockData() {
        List<ConBillB> testData = new ArrayList<>();

        ConBillB b1 = new ConBillB();
        b1.setType("0");
        List<ConBillA> ca1 = new ArrayList<>();
        for(int i=0; i < 2; i++) {
            ConBillA a1 = new ConBillA();
            a1.setCon_no("1");
            a1.setDate("2018-10-30");
            a1.setDownld_path("https://www.baidu.com/");
            a1.setName("入学合同初版");
            a1.setPayNo("2");
            Pair message = new Pair();
            message.setCode("0");
            message.setName("未签字");
            message.setAddition("");
            a1.setSignFlg(message);
            ca1.add(a1);
        }
        b1.setContractList(ca1);

        ConBillB b2 = new ConBillB();
        b2.setType("1");
        List<ConBillA> cb1 = new ArrayList<>();
        for(int i=0; i < 4; i++) {
            ConBillA a1 = new ConBillA();
            a1.setCon_no("1");
            a1.setDate("2018-10-30");
            a1.setDownld_path("https://www.baidu.com/");
            a1.setName("入学合同正式");
            a1.setPayNo("2");
            Pair message = new Pair();
            message.setCode("1");
            message.setName("未签字");
            message.setAddition("");
            a1.setSignFlg(message);
            cb1.add(a1);
        }
        b2.setContractList(cb1);
        testData.add(b1);
        testData.add(b2);

        bindContracts(testData);
    }

    /**
     * Flattens each group into a header row (viewFlg "*", type only) followed by one detail row
     * per contract. Only types "0" and "1" are kept; other types, and groups whose contract list
     * is null or empty, add no rows at all, not even a header. Example: a type "0" group with 2
     * contracts and a type "1" group with 4 give 1+2+1+4 = 8 rows.
     */
    private void bindContracts(List<ConBillB> list) {
        // A null list returns before the clear, so the rows already shown stay as they are.
        if(list == null) {
            return;
        }

        contractList.clear();
        for(int i=0; i < list.size(); i++){
            ConBillB listB = list.get(i);
            if("0".equals(listB.getType())) {
                List<ConBillA> realList = new ArrayList<>();
                if(listB.getContractList() == null) {
                    continue;
                }
                realList.addAll(listB.getContractList());
                if(realList.size() < 1) {
                    continue;
                }
                ConBillC c1 = new ConBillC();
                // Only header rows carry "*"; detail rows get an empty viewFlg.
                c1.setViewFlg("*");
                c1.setType(listB.getType());
                contractList.add(c1);

                for(int j=0; j < realList.size(); j++){
                    ConBillA a1 = realList.get(j);
                    ConBillC c2 = new ConBillC();
                    // Each detail row copies the contract's fields and also takes its group's
                    // type.
                    c2.setViewFlg("");
                    c2.setType(listB.getType());
                    c2.setDate(a1.getDate());
                    c2.setDownld_path(a1.getDownld_path());
                    c2.setName(a1.getName());
                    c2.setPayNo(a1.getPayNo());
                    c2.setSignFlg(a1.getSignFlg());
                    c2.setPay_money(a1.getPay_money());
                    c2.setCon_no(a1.getCon_no());
                    c2.setTime_stamp(a1.getTime_stamp());
                    contractList.add(c2);
                }
            }else if("1".equals(listB.getType())){
                List<ConBillA> realList = new ArrayList<>();
                if(listB.getContractList() == null) {
                    continue;
                }
                realList.addAll(listB.getContractList());
                if(realList.size() < 1) {
                    continue;
                }
                ConBillC c1 = new ConBillC();
                c1.setViewFlg("*");
                c1.setType(listB.getType());
                contractList.add(c1);

                for(int j=0; j < realList.size(); j++){
                    ConBillA a1 = realList.get(j);
                    ConBillC c2 = new ConBillC();
                    c2.setViewFlg("");
                    c2.setType(listB.getType());
                    c2.setDate(a1.getDate());
                    c2.setDownld_path(a1.getDownld_path());
                    c2.setName(a1.getName());
                    c2.setPayNo(a1.getPayNo());
                    c2.setSignFlg(a1.getSignFlg());
                    c2.setPay_money(a1.getPay_money());
                    c2.setCon_no(a1.getCon_no());
                    c2.setTime_stamp(a1.getTime_stamp());
                    contractList.add(c2);
                }
            }
        }
        adapter.setNewData(contractList);
        // Called with true, passing the refreshed rows.
        RecyclerHelper.bindListData(swipeRefresh, recyclerView, adapter, true, contractList);
    }

    /**
     * 打开查看合同
     * @param pos 列表位置
     */
    private void openContract(int pos) {
        // The row is read back through the adapter by position; a null item ends the action.
        ConBillC cbc = adapter.getItem(pos);
        if(cbc == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(cbc.getDownld_path());
        intent.setData(content_url);
        startActivity(intent);
    }

    private void signContract(int pos) {
        ConBillC cbc = adapter.getItem(pos);
        if(cbc == null) {
            return;
        }
        // A sign code of "1" passes true to showContract; any other code passes false.
        if("1".equals(cbc.getSignFlg().getCode())) {
            ContractFileHelper.showContract(cbc.getDownld_path(), cbc.getName(), cbc.getPayNo(), cbc.getTime_stamp(), true);
        }else {
            ContractFileHelper.showContract(cbc.getDownld_path(), cbc.getName(), cbc.getPayNo(), cbc.getTime_stamp(), false);
        }
    }

    private void openSignPage(int pos) {
        ConBillC cbc = adapter.getItem(pos);
        if(cbc == null) {
            return;
        }
        // The signing screen receives the contract's pay number and time stamp under the keys
        // SIGN_PAYNO and SIGN_TIMESTAMP.
        ARouter.getInstance().build("/zoe/sign").withString("SIGN_PAYNO", cbc.getPayNo())
                .withString("SIGN_TIMESTAMP", cbc.getTime_stamp()).navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here because registration happened in onCreate.
        xEbs.unRegister(this);
    }

    /////////////////////////////////// SERVER //////////////////////////////////
    private void requestContractList() {
        // With no stored token no request is sent, and the spinner is stopped here because no
        // reply will come to stop it.
        String token = LocalStore.getToken2();
        if (xStr.isEmpty(token)) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        UidIdPageQ uqr = new UidIdPageQ();
        uqr.comBuild();
        uqr.setToken(token);
        // The request is tagged "CONTRACT_LIST"; its result comes back as an xNtRsp with that tag
        // and is handled in onContractListResult on the main thread.
        MobileApi.postContractList("CONTRACT_LIST", ApiConfig.toJson(uqr));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContractListResult(xNtRsp ntRsp) {
        // Null events are ignored.
        if (xStr.isNull(ntRsp)) {
            return;
        }

        // Only replies tagged "CONTRACT_LIST" are handled; other tags fall through with no action.
        switch (ntRsp.getWhat()) {
            case "CONTRACT_LIST": {
                // The body is parsed as a Result of ConBillB groups, and getList supplies the
                // groups passed to bindContracts.
                Result<ConBillB> rsp = JSON.parseObject(ntRsp.getMsg(), new TypeReference<Result<ConBillB>>() {
                });
                // A failed response leaves the current rows unchanged and only stops the spinner.
                if (ApiConfig.handleResult(rsp)) {
                    bindContracts(rsp.getList());
                } else {
                    swipeRefresh.setRefreshing(false);
                }
                break;
            }
        }
    }

    ////////////////////////////////// EVENT BUS /////////////////////////////////

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg appMsg) {
        // Null events are ignored.
        if (xStr.isNull(appMsg)) {
            return;
        }

        // Other message types are ignored; a list-update message reloads the contracts with the
        // same request that a pull-to-refresh sends.
        switch (appMsg.getMsgWhat()) {
            case CON_LIST_UPDATE_WHAT: {
                requestContractList();
                break;
            }
        }
    }
}
