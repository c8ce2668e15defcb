/*
 * Edits and submits the user's job intention. onCreate fills the province/city/district spinners,
 * a yes/no spinner and five multi-choice flow groups from locally stored master data, then asks
 * the server for any saved intention. Each server call is posted with a tag, and the reply returns
 * as an xNtRsp on the event bus. onResult branches on that tag to fill the city or district list,
 * load a saved intention through fillForm, or handle the submit result. Every choice collects in
 * the shared workIntent field; the submit tap completes it from the text fields, confirms with a
 * dialog, and posts it.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.ctx.Flow;
import com.misavia.saipustu.model.req.IntentSim;
import com.misavia.saipustu.model.req.PartQ;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.req.WorkIntent;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.FlowView;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.OkCancelDialogHelper;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_setting_work)
@Route(path = "/setting/work")
public class SetWorkAssit extends AbActWthBar {

    @ViewInject(R.id.content)
    EditText contentEdit;
    @ViewInject(R.id.btn_commit)
    Button commitBtn;

    @ViewInject(R.id.workass_height)//Hint, 身高
    EditText heightEdit;
    @ViewInject(R.id.workass_weight)//Hint, 体重
    EditText weightEdit;
    @ViewInject(R.id.workass_towhere)//Hint, 目的地
    EditText towhereEdit;

    @ViewInject(R.id.workass_a1)//Hint, 省份
    CusSpinner provinceSpinner;

    @ViewInject(R.id.workass_a2)//Hint, 市
    CusSpinner citySpinner;

    @ViewInject(R.id.workass_a3)//Hint, 区
    CusSpinner districtSpinner;

    @ViewInject(R.id.workass_address)//Hint, 详细地址
    EditText addressEdit;

    @ViewInject(R.id.workass_ifsj)
    CusSpinner expSpinner;

    @ViewInject(R.id.workass_flow_a)//Hint, flow A选择栏
    FlowView flowAView;
    @ViewInject(R.id.workass_flow_a_text)
    EditText flowATextEdit;

    @ViewInject(R.id.workass_flow_ba)//Hint, flow B A
    FlowView flowBAView;
    @ViewInject(R.id.workass_flow_ba_text)
    EditText flowBATextEdit;

    @ViewInject(R.id.workass_flow_bb)//Hint, flow B B
    FlowView flowBBView;
    @ViewInject(R.id.workass_flow_bb_text)
    EditText flowBBTextEdit;

    @ViewInject(R.id.workass_flow_c)//Hint, flow C
    FlowView flowCView;
    @ViewInject(R.id.workass_flow_c_text)
    EditText flowCTextEdit;

    @ViewInject(R.id.workass_flow_d)//Hint, flow D
    FlowView flowDView;
    @ViewInject(R.id.workass_flow_d_text)
    EditText flowDTextEdit;

    /**
     * Each list backs one FlowView. Click handlers toggle the selected flag on its Flow objects,
     * and joinSelectedCodes reads that flag later, so the lists hold the selection, not the views.
     */
    private List<Flow> flowAList = new ArrayList<>();
    private List<Flow> flowBAList = new ArrayList<>();
    private List<Flow> flowBBList = new ArrayList<>();
    private List<Flow> flowCList = new ArrayList<>();
    private List<Flow> flowDList = new ArrayList<>();

    /**
     * One model is shared by the spinner listeners, fillForm and onSubmitClick. Spinner choices
     * are written into it at once; text fields are copied in only at submit time.
     */
    private WorkIntent workIntent = new WorkIntent();//Hint, 就业意向
    /**
     * fillForm replaces these with the saved intention's codes. The AREA_01 and AREA_02 handlers
     * then use them to preselect the loaded city and district once those lists arrive.
     */
    private String initCityCode = "-10";//Hint, ,初始城市码
    private String initDistrictCode = "-10";//Hint, 初始区码

    /**
     * 城市和区域数据的接收
     * <p>
     * 城市接收
     * 区域接收
     * 提交结果
     * 意向接收
     *
     * @param msg the msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(xNtRsp msg) {
        // Replies are delivered on the main thread, so spinners can be updated directly here.
        // Replies with unknown tags are ignored.
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "AREA_01"://Hint,城市接收
                Result cityRs = JSON.parseObject(msg.getMsg(),
                        new SetWorkAssitPairRef(this));
                if (ApiConfig.handleResult(cityRs)) {
                    List<Pair> cities = cityRs.getList();
                    if (!xStr.isEmpty(cities)) {
                        // The default entry is added to cities before the lookup, so the index
                        // found already counts it and goes to selectIndex as is.
                        PairUtil.prependDefaultOption(cities, 1);
                        citySpinner.setItems(cities);

                        // A code that is not in the list gives -1, and the spinner keeps the
                        // selection that setItems left.
                        int idx = PairUtil.indexOfCode(cities, initCityCode);
                        if (-1 != idx) {
                            citySpinner.selectIndex(idx);
                        }
                    }
                }
                break;

            case "AREA_02"://Hint, 区域接收
                Result districtRs = JSON.parseObject(msg.getMsg(),
                        new SetWorkAssitPairResultRef(this));
                if (ApiConfig.handleResult(districtRs)) {
                    List<Pair> districts = districtRs.getList();
                    if (!xStr.isEmpty(districts)) {
                        PairUtil.prependDefaultOption(districts, 1);
                        districtSpinner.setItems(districts);

                        int idx = PairUtil.indexOfCode(districts, initDistrictCode);
                        if (-1 != idx) {
                            districtSpinner.selectIndex(idx);
                        }
                    }

                }
                break;

            case "ADDWORKINTENT_01"://Hint,提交结果
                Result submitRs = JSON.parseObject(msg.getMsg(),
                        new SetWorkAssitStringRef(this));
                if (ApiConfig.handleResult(submitRs)) {
                    // On success the user goes straight to the work resume screen and this one
                    // finishes, so Back does not return to the filled form.
                    xToa.show("添加成功,请补全工作履历");
                    //Hint, 直接发送至UI到 工作履历
                    ARouter.getInstance().build("/setting/rsmsetwork").navigation();
                    finish();
                }
                break;

            case "ADDWORKINTENT_02"://Hint,意向接收
                Result intentRs = JSON.parseObject(msg.getMsg(),
                        new SetWorkAssitIntentRef(this));
                if (ApiConfig.handleResult(intentRs)) {
                    // The user may have no saved intention. A null result leaves the form at the
                    // defaults set up in onCreate.
                    WorkIntent info = (WorkIntent) intentRs.getResult();
                    if (info != null) {
                        fillForm(info);
                    }
                }
                break;

        }

    }

    /**
     * Fill form.
     *
     * @param info the info
     *             Hint. 将工作意向填充到窗体
     */
    private void fillForm(WorkIntent info) {
        // Adopting the loaded object means later spinner changes and the submit start from the
        // saved values. Flow groups the user leaves alone keep their loaded IntentSim.
        workIntent = info;
        initCityCode = info.getAdd2Code();
        initDistrictCode = info.getAdd3Code();

        // Concatenating with "" turns the numeric height and weight into text for the EditTexts.
        heightEdit.setText("" + info.getHeight());
        weightEdit.setText("" + info.getWeight());
        towhereEdit.setText(info.getIntentCity());
        addressEdit.setText(info.getAdd4Name());

        IntentSim a = info.getIntent_0();
        IntentSim ba = info.getIntent_11();
        IntentSim bb = info.getIntent_12();
        IntentSim c = info.getIntent_2();
        IntentSim d = info.getIntent_3();

        if (a != null) {
            flowATextEdit.setText(a.getSimInfo());
            // This uses the flow list built in initFlowViews, so that method must run before a
            // saved intention arrives, or there is nothing to mark.
            flowAView.setFlowsAndRebuild(PairUtil.markSelectedFlows(flowAList, a.getCodeMul()));
        }
        if (ba != null) {
            flowBATextEdit.setText(ba.getSimInfo());
            flowBAView.setFlowsAndRebuild(PairUtil.markSelectedFlows(flowBAList, ba.getCodeMul()));
        }
        if (bb != null) {
            flowBBTextEdit.setText(bb.getSimInfo());
            flowBBView.setFlowsAndRebuild(PairUtil.markSelectedFlows(flowBBList, bb.getCodeMul()));
        }
        if (c != null) {
            flowCTextEdit.setText(c.getSimInfo());
            flowCView.setFlowsAndRebuild(PairUtil.markSelectedFlows(flowCList, c.getCodeMul()));
        }
        if (d != null) {
            flowDTextEdit.setText(d.getSimInfo());
            flowDView.setFlowsAndRebuild(PairUtil.markSelectedFlows(flowDList, d.getCodeMul()));
        }


        MasterData md = LocalStore.getMasterData();
        if (md == null) {
            return;
        }
        List<Pair> provinces = md.getProvince();
        provinceSpinner.setItemsSilently(PairUtil.withDefaultOption(provinces, 1));
        int provinceIdx = PairUtil.indexOfCode(provinces, info.getAdd1Code());
        if (-1 != provinceIdx) {
            provinceSpinner.selectIndex(provinceIdx);
        }

        String exp = info.getExpPerTrain();
        // The stored code maps onto the fixed list built in initSpinners. "01" selects index 0
        // (是); anything else, null included, selects index 1 (否).
        int expIdx = "01".equals(exp) ? 0 : 1;
        expSpinner.selectIndex(expIdx);
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The bus is registered, and the spinners and flow lists are built,
        // before loadIntent posts its request, so the reply finds a subscriber and filled lists.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("就业意向");
        initSpinners();
        initFlowViews();
        loadIntent();
    }

    /**
     * 查询用户的工作意向，如果有，填充到全局变量workIntent和窗体
     * <p>
     * Hint, 有可能返回null; 用户的标识来自于token
     */
    private void loadIntent() {
        String token = LocalStore.getToken2();
        // Without a token no query is sent, and the form stays at its defaults.
        if (xStr.isEmpty(token)) {
            return;
        }

        UidIdPageQ q = new UidIdPageQ();
        q.setToken(LocalStore.getToken2());
        q.comBuild();
        // The reply is handled under "ADDWORKINTENT_02" in onResult, which hands a non-null result
        // to fillForm.
        MobileApi.postGetWorkIntent("ADDWORKINTENT_02", ApiConfig.toJson(q));
    }


    @Event(R.id.btn_commit)
    private void onSubmitClick(View v) {
        String height = heightEdit.getText().toString().trim();
        String weight = weightEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String towhere = towhereEdit.getText().toString().trim();

        if (xStr.isEmpty(height)) {
            xToa.show(heightEdit.getHint().toString());
            return;
        }
        if (xStr.isEmpty(weight)) {
            xToa.show(weightEdit.getHint().toString());
            return;
        }
        // The province is read from workIntent, which the province listener keeps current, not
        // from the view. A default or empty code blocks the submit; city and district are not
        // required here.
        String add1 = workIntent.getAdd1Code();
        if (PairUtil.isAllOrEmpty(add1)) {
            xToa.show("请选择现住址城市");
            return;
        }

        if (xStr.isEmpty(address)) {
            xToa.show(addressEdit.getHint().toString());
            return;
        }

        workIntent.setHeight(Integer.parseInt(height));
        workIntent.setWeight(Integer.parseInt(weight));
        workIntent.setAdd4Name(address);
        workIntent.setIntentCity(towhere);

        String ACodes = PairUtil.joinSelectedCodes(flowAList);
        String BACodes = PairUtil.joinSelectedCodes(flowBAList);
        String BBCodes = PairUtil.joinSelectedCodes(flowBBList);
        String CCodes = PairUtil.joinSelectedCodes(flowCList);
        String DCodes = PairUtil.joinSelectedCodes(flowDList);

        String ATexts = flowATextEdit.getText().toString().trim();
        String BATexts = flowBATextEdit.getText().toString().trim();
        String BBTexts = flowBBTextEdit.getText().toString().trim();
        String CTexts = flowCTextEdit.getText().toString().trim();
        String DTexts = flowDTextEdit.getText().toString().trim();

        // A group is written only when both its selected codes and its text are non-empty.
        // Otherwise workIntent keeps whatever that group already held, for example the one loaded
        // by fillForm.
        if (xStr.isNotEmpty(ACodes) && xStr.isNotEmpty(ATexts)) {
            IntentSim a = new IntentSim();
            a.setCodeMul(ACodes);
            a.setSimInfo(ATexts);
            workIntent.setIntent_0(a);
        }

        if (xStr.isNotEmpty(BACodes) && xStr.isNotEmpty(BATexts)) {
            IntentSim ba = new IntentSim();
            ba.setCodeMul(BACodes);
            ba.setSimInfo(BATexts);
            workIntent.setIntent_11(ba);
        }

        if (xStr.isNotEmpty(BBCodes) && xStr.isNotEmpty(BBTexts)) {
            IntentSim bb = new IntentSim();
            bb.setCodeMul(BBCodes);
            bb.setSimInfo(BBTexts);
            workIntent.setIntent_12(bb);
        }

        if (xStr.isNotEmpty(CCodes) && xStr.isNotEmpty(CTexts)) {
            IntentSim c = new IntentSim();
            c.setCodeMul(CCodes);
            c.setSimInfo(CTexts);
            workIntent.setIntent_2(c);
        }

        if (xStr.isNotEmpty(DCodes) && xStr.isNotEmpty(DTexts)) {
            IntentSim d = new IntentSim();
            d.setCodeMul(DCodes);
            d.setSimInfo(DTexts);
            workIntent.setIntent_3(d);
        }

        // The request goes out only after the user confirms in the dialog. If they cancel,
        // workIntent keeps the form values already written into it above.
        OkCancelDialogHelper helper = new OkCancelDialogHelper(this);
        helper.setClickListener(v1 -> {
            helper.dismissDialog();
            submitIntent();
        });
        helper.showOkCancel("您确定要提交就业意向？");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Without master data every spinner is left unconfigured, and the province check on submit can
     * never pass.
     */
    private void initSpinners() {
        // Hint, 基础信息
        MasterData md = LocalStore.getMasterData();
        if (md == null) {
            return;
        }

        //Hint, A1省份
        List<Pair> provinces = md.getProvince();
        provinceSpinner.setItemsSilently(PairUtil.withDefaultOption(provinces, 1));
        provinceSpinner.setAnchorView(findViewById(R.id.mainview));
        // Choosing a province makes the lower levels invalid, so the city and district codes are
        // cleared before the new city list is requested.
        provinceSpinner.setOnSelectListener(t -> {
            if (t == null) {
                return;
            }
            workIntent.setAdd1Code(t.getCode());
            workIntent.setAdd2Code(null);
            workIntent.setAdd3Code(null);

            // The default "all" entry has nothing to load, so both lower spinners are reset to
            // just the default option.
            if (PairUtil.isAllOrEmpty(t.getCode())) {
                citySpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
                districtSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
                return;
            }

            requestCities(t);
        });


        provinceSpinner.selectIndex(0);

        //Hint, A2城市，依赖前一个的选择变化，作特别加载
        citySpinner.setItemsSilently(PairUtil.withDefaultOption(new ArrayList<>(), 1));
        citySpinner.setAnchorView(findViewById(R.id.mainview));
        citySpinner.setOnSelectListener(t -> {
            if (t == null) {
                return;
            }
            // Changing the city clears the district code. The district request also needs the
            // province code already stored in workIntent.
            workIntent.setAdd2Code(t.getCode());
            workIntent.setAdd3Code(null);

            if (PairUtil.isAllOrEmpty(t.getCode())) {
                districtSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
                return;
            }

            requestDistricts(t);
        });

        citySpinner.selectIndex(0);

        //Hint, A3区县，依赖前一个的选择变化，作特别加载
        districtSpinner.setItemsSilently(PairUtil.withDefaultOption(new ArrayList<>(), 1));
        districtSpinner.setAnchorView(findViewById(R.id.mainview));
        districtSpinner.setOnSelectListener(t -> {
            if (t == null) {
                return;
            }
            workIntent.setAdd3Code(t.getCode());
        });

        districtSpinner.selectIndex(0);

        // A fixed yes/no list. Its codes "01" and "02" are what fillForm maps back to indices 0
        // and 1.
        List<Pair> exps = new ArrayList<>();
        exps.add(new Pair("01", "是"));
        exps.add(new Pair("02", "否"));
        expSpinner.setItemsSilently(exps);
        expSpinner.setAnchorView(findViewById(R.id.mainview));
        expSpinner.setOnSelectListener(t -> {
            if (t == null) {
                return;
            }
            workIntent.setExpPerTrain(t.getCode());
        });

        // Starting on index 0 matches fillForm's mapping, where "01" is the first entry.
        expSpinner.selectIndex(0);

    }

    /**
     * Each group is filled once from master data. Without master data the lists stay empty, so no
     * codes can be selected or submitted.
     */
    private void initFlowViews() {
        MasterData md = LocalStore.getMasterData();
        if (md == null) {
            return;
        }

        flowAList.addAll(PairUtil.toFlows(md.getWorkAs_a()));
        // A tap flips the selected flag of the Flow at that position and rebuilds the view from
        // the same list, so a group can have any number of choices.
        flowAView.setOnFlowClickListener(selectedPosition -> {
            flowAList.get(selectedPosition).setSelect(!flowAList.get(selectedPosition).isSelect());
            flowAView.setFlowsAndRebuild(flowAList);
        });
        // setFlows plus refreshViews draws the group once; every later change goes through
        // setFlowsAndRebuild.
        flowAView.setFlows(flowAList);
        flowAView.refreshViews();

        flowBAList.addAll(PairUtil.toFlows(md.getWorkAs_ba()));
        flowBAView.setOnFlowClickListener(selectedPosition -> {
            flowBAList.get(selectedPosition).setSelect(!flowBAList.get(selectedPosition).isSelect());
            flowBAView.setFlowsAndRebuild(flowBAList);
        });
        flowBAView.setFlows(flowBAList);
        flowBAView.refreshViews();

        flowBBList.addAll(PairUtil.toFlows(md.getWorkAs_bb()));
        flowBBView.setOnFlowClickListener(selectedPosition -> {
            flowBBList.get(selectedPosition).setSelect(!flowBBList.get(selectedPosition).isSelect());
            flowBBView.setFlowsAndRebuild(flowBBList);
        });
        flowBBView.setFlows(flowBBList);
        flowBBView.refreshViews();

        flowCList.addAll(PairUtil.toFlows(md.getWorkAs_c()));
        flowCView.setOnFlowClickListener(selectedPosition -> {
            flowCList.get(selectedPosition).setSelect(!flowCList.get(selectedPosition).isSelect());
            flowCView.setFlowsAndRebuild(flowCList);
        });
        flowCView.setFlows(flowCList);
        flowCView.refreshViews();

        flowDList.addAll(PairUtil.toFlows(md.getWorkAs_d()));
        flowDView.setOnFlowClickListener(selectedPosition -> {
            flowDList.get(selectedPosition).setSelect(!flowDList.get(selectedPosition).isSelect());
            flowDView.setFlowsAndRebuild(flowDList);
        });
        flowDView.setFlows(flowDList);
        flowDView.refreshViews();

    }

    private void requestCities(Pair t) {
        String provinceCode = t.getCode();
        // This repeats the guard in the province listener so that calling the method with a
        // default entry still resets both lower spinners.
        if (PairUtil.isAllOrEmpty(provinceCode)) {
            citySpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
            districtSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
            return;
        }

        PartQ q = new PartQ();
        q.comBuild();
        q.setArea_fir_code(provinceCode);
        // The reply is handled under "AREA_01", which fills the city spinner and preselects
        // initCityCode.
        MobileApi.postGetAreaInfo("AREA_01", ApiConfig.toJson(q));

    }

    private void requestDistricts(Pair t) {
        String cityCode = t.getCode();
        if (PairUtil.isAllOrEmpty(cityCode)) {
            districtSpinner.setItems(PairUtil.withDefaultOption(new ArrayList<>(), 1));
            return;
        }
        String provinceCode = workIntent.getAdd1Code();
        // Without a stored province the district query cannot be built, so nothing is requested
        // and the district list stays as it is.
        if (PairUtil.isAllOrEmpty(provinceCode)) {
            return;
        }
        PartQ q = new PartQ();
        q.comBuild();
        q.setArea_fir_code(provinceCode);
        q.setArea_sec_code(cityCode);
        // The reply is handled under "AREA_02", which fills the district spinner and preselects
        // initDistrictCode.
        MobileApi.postGetTownInfo("AREA_02", ApiConfig.toJson(q));

    }

    private void submitIntent() {
        String token = LocalStore.getToken2();
        // A missing token ends the submit silently, after the dialog has already closed.
        if (xStr.isEmpty(token)) {
            return;
        }
        // The token is set on the model just before posting. The reply comes back as
        // "ADDWORKINTENT_01", which on success moves on to the work resume screen.
        workIntent.setToken(token);
        workIntent.comBuild();
        MobileApi.postAddWorkIntent("ADDWORKINTENT_01", ApiConfig.toJson(workIntent));
    }

}
