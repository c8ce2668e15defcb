/*
 * Self-enrollment form. It loads the user's previously submitted SelfSignInfo, fills the text
 * fields and spinners from it, and on commit checks name and phone, then passes the info as JSON
 * to the confirm page. Order matters: onCreate binds the empty term, city and town spinners and
 * requests SELFSIGN_06, and only that reply, whether it succeeds or not, triggers initSpinners, so
 * saved choices are known before the master-data spinners are selected. loadTerms, loadCities and
 * loadTowns are package-visible. Their replies refill the dependent spinners and reselect the
 * saved code. loadCities and loadTowns read province and city from selfSignInfo, so those must be
 * set there first.
 */
package com.misavia.saipustu.hom.c_sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.PairSpinnerAdapter;
import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.req.AbSz;
import com.misavia.saipustu.model.req.PartQ;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.SelfSignInfo;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/** 自助入学：填写后到 /sign/conf 预览提交 */
@ContentView(R.layout.la_sign_self)
@Route(path = "/sign/self")
public class SelfSignAct extends AbActWthBar {

    @ViewInject(R.id.sp_schoolzone) Spinner schoolZoneSpinner;
    @ViewInject(R.id.sp_term) Spinner termSpinner;
    @ViewInject(R.id.sp_ifinschool) Spinner ifInSchoolSpinner;
    @ViewInject(R.id.sp_ifinscu) Spinner ifInScuSpinner;
    @ViewInject(R.id.sp_province) Spinner provinceSpinner;
    @ViewInject(R.id.sp_city) Spinner citySpinner;
    @ViewInject(R.id.sp_town) Spinner townSpinner;
    @ViewInject(R.id.sp_job) Spinner jobSpinner;
    @ViewInject(R.id.sp_nature) Spinner natureSpinner;
    @ViewInject(R.id.sp_schooling) Spinner schoolingSpinner;
    @ViewInject(R.id.et_address) EditText et_address;
    @ViewInject(R.id.et_name) EditText et_name;
    @ViewInject(R.id.et_idno) EditText et_idno;
    @ViewInject(R.id.et_passportno) EditText et_passportno;
    @ViewInject(R.id.et_phonenum) EditText et_phonenum;
    @ViewInject(R.id.et_email) EditText et_email;
    @ViewInject(R.id.et_wechat) EditText et_wechat;
    @ViewInject(R.id.et_tecent) EditText et_tecent;
    @ViewInject(R.id.et_urgen_name) EditText et_urgen_name;
    @ViewInject(R.id.et_urgen_phone) EditText et_urgen_phone;

    /**
     * Replaced by showInfo when SELFSIGN_06 returns data; spinner defaults are read from it and
     * commit fills its text fields before passing it on.
     */
    SelfSignInfo selfSignInfo = new SelfSignInfo();
    /**
     * Each list is the backing list handed to its PairSpinnerAdapter; refill clears and refills it
     * in place before notifyDataSetChanged, so these lists must never be reassigned.
     */
    List<Pair> schoolZoneList = new ArrayList<>();
    List<Pair> termList = new ArrayList<>();
    List<Pair> provinceList = new ArrayList<>();
    List<Pair> cityList = new ArrayList<>();
    List<Pair> townList = new ArrayList<>();
    List<Pair> natureList = new ArrayList<>();
    List<Pair> schoolingList = new ArrayList<>();
    List<Pair> jobList = new ArrayList<>();
    List<Pair> ifInSchoolList = new ArrayList<>();
    List<Pair> ifInScuList = new ArrayList<>();

    /**
     * Kept only for the three spinners that are refilled from network replies.
     */
    private PairSpinnerAdapter termAdapter, cityAdapter, townAdapter;
    /**
     * Held as fields because select() also calls them directly after every refill.
     */
    private final SpinnerSelectListener termListener = new SelfSignTermListener(this);
    private final SpinnerSelectListener cityListener = new SelfSignCityListener(this);
    private final SpinnerSelectListener townListener = new SelfSignTownListener(this);
    /** The codes the last lookups asked for, so that a repeated selection asks once. */
    private String termsFor = "", citiesFor = "", townsFor = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("自助入学");

        // Bound with null items, so these spinners start empty until their lookups answer.
        termAdapter = bindSpinner(termSpinner, termList, null, termListener);
        cityAdapter = bindSpinner(citySpinner, cityList, null, cityListener);
        townAdapter = bindSpinner(townSpinner, townList, null, townListener);

        // 先取已提交的信息，再按它选中各项
        UidIdPageQ q = new UidIdPageQ();
        q.comBuild();
        q.setToken(LocalStore.getToken2());
        // initSpinners waits for this SELFSIGN_06 reply so the saved choices can be preselected.
        MobileApi.postGetSlfSignMsg("SELFSIGN_06", ApiConfig.toJson(q));
    }

    private void initSpinners() {
        MasterData data = LocalStore.getMasterData();
        // Without cached master data the other spinners stay unbound and empty, and no zone or
        // province selection is applied.
        if (data == null) return;
        // Each call fills the list from master data, then selects the saved code and applies it
        // through the listener at once.
        bindAndSelect(schoolZoneSpinner, schoolZoneList, data.getSchoolZone(), selfSignInfo.getSchoolZone(), new SelfSignSchoolZoneListener(this));
        bindAndSelect(ifInSchoolSpinner, ifInSchoolList, data.getIfstay(), selfSignInfo.getIfInSchool(), new SelfSignIfInSchoolListener(this));
        bindAndSelect(ifInScuSpinner, ifInScuList, data.getIfsec(), selfSignInfo.getIfInScu(), new SelfSignIfInScuListener(this));
        bindAndSelect(provinceSpinner, provinceList, data.getProvince(), selfSignInfo.getProvice(), new SelfSignProvinceListener(this));
        bindAndSelect(jobSpinner, jobList, data.getWork(), selfSignInfo.getJob(), new SelfSignJobListener(this));
        bindAndSelect(natureSpinner, natureList, data.getNature(), selfSignInfo.getNature(), new SelfSignNatureListener(this));
        bindAndSelect(schoolingSpinner, schoolingList, data.getSchooling(), selfSignInfo.getSchooling(), new SelfSignSchoolingListener(this));
    }

    private void bindAndSelect(Spinner spinner, List<Pair> list, List<Pair> items, Pair current, SpinnerSelectListener listener) {
        bindSpinner(spinner, list, items, listener);
        select(spinner, list, current, listener);
    }

    private PairSpinnerAdapter bindSpinner(Spinner spinner, List<Pair> list, List<Pair> items, SpinnerSelectListener listener) {
        // Appends rather than replaces, so calling this twice on the same list would show each row
        // twice.
        if (!xStr.isEmpty(items)) list.addAll(items);
        PairSpinnerAdapter adapter = new PairSpinnerAdapter(list, this);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        return adapter;
    }

    /**
     * Selects the row whose code is that of current (else the first) and applies it at once: the
     * spinner reports no selection when the row index stays the same.
     */
    private void select(Spinner spinner, List<Pair> list, Pair current, SpinnerSelectListener listener) {
        // An empty list selects nothing and calls no listener, so no dependent lookup starts.
        if (xStr.isEmpty(list)) return;
        int index = 0;
        // The last match wins; for example, current code B in rows [A, B, C] gives index 1, while
        // a null current or no match gives 0.
        for (int i = 0; current != null && i < list.size(); i++) {
            // Null rows and a null current code are skipped rather than compared.
            if (list.get(i) != null && xStr.notNull(current.getCode()) && current.getCode().equals(list.get(i).getCode())) {
                index = i;
            }
        }
        spinner.setSelection(index);
        listener.onIndexSelected(index);
    }

    /**
     * Clearing first keeps rows from an earlier zone, province or city out of the list; an empty
     * reply leaves the spinner empty with nothing selected.
     */
    private void refill(Spinner spinner, PairSpinnerAdapter adapter, List<Pair> list, List<Pair> items, Pair current, SpinnerSelectListener listener) {
        list.clear();
        if (!xStr.isEmpty(items)) list.addAll(items);
        adapter.notifyDataSetChanged();
        select(spinner, list, current, listener);
    }

    /** 学期 */
    void loadTerms(String szCode) {
        // termsFor is set before the request, so a second call for the same zone is skipped even
        // while the first reply is still pending.
        if (szCode == null || szCode.equals(termsFor)) return;
        termsFor = szCode;
        AbSz bean = new AbSz();
        bean.comBuild();
        bean.setSz_code(szCode);
        MobileApi.postGetTermData("SELFSIGN_03", ApiConfig.toJson(bean));
    }

    /** 市 */
    void loadCities() {
        Pair province = selfSignInfo.getProvice();
        // Nothing is requested without a province code or when the code is the one asked for last.
        if (province == null || xStr.isEmpty(province.getCode()) || province.getCode().equals(citiesFor)) return;
        citiesFor = province.getCode();
        PartQ q = new PartQ();
        q.comBuild();
        q.setArea_fir_code(province.getCode());
        MobileApi.postGetAreaInfo("SELFSIGN_04", ApiConfig.toJson(q));
    }

    /** 区县 */
    void loadTowns() {
        Pair province = selfSignInfo.getProvice();
        Pair city = selfSignInfo.getCity();
        // Towns need both a province and a city with a code.
        if (province == null || city == null || xStr.isEmpty(city.getCode())) return;
        // The key joins both codes, so province 11 with city 01 gives "11/01", and the same city
        // code under another province still triggers a lookup.
        if ((province.getCode() + "/" + city.getCode()).equals(townsFor)) return;
        townsFor = province.getCode() + "/" + city.getCode();
        PartQ q = new PartQ();
        q.comBuild();
        q.setArea_fir_code(province.getCode());
        q.setArea_sec_code(city.getCode());
        MobileApi.postGetTownInfo("SELFSIGN_05", ApiConfig.toJson(q));
    }

    private void showInfo(SelfSignInfo info) {
        // Replaces the held info, so the spinner selections made afterwards read the saved values.
        selfSignInfo = info;
        et_address.setText(info.getAddress());
        et_name.setText(info.getName());
        et_idno.setText(info.getIdNo());
        et_passportno.setText(info.getPassportNo());
        et_phonenum.setText(info.getPhonenum());
        et_email.setText(info.getEmail());
        et_wechat.setText(info.getWechat());
        et_tecent.setText(info.getTecent());
        et_urgen_name.setText(info.getUrgen_name());
        et_urgen_phone.setText(info.getUrgen_phone());
    }

    @Event(R.id.btn_commit) private void onCommitClick(View view) {
        // The field's hint text doubles as the error message.
        if (xStr.isEmpty(et_name.getText().toString())) {
            xToa.show(et_name.getHint().toString());
            return;
        }
        // The phone must pass xStr.checkPhone before anything is sent on.
        if (!xStr.checkPhone(et_phonenum.getText().toString())) {
            xToa.show(et_phonenum.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(et_name);
        selfSignInfo.setAddress(et_address.getText().toString());
        selfSignInfo.setName(et_name.getText().toString());
        selfSignInfo.setIdNo(et_idno.getText().toString());
        selfSignInfo.setPassportNo(et_passportno.getText().toString());
        selfSignInfo.setPhonenum(et_phonenum.getText().toString());
        selfSignInfo.setEmail(et_email.getText().toString());
        selfSignInfo.setWechat(et_wechat.getText().toString());
        selfSignInfo.setTecent(et_tecent.getText().toString());
        selfSignInfo.setUrgen_name(et_urgen_name.getText().toString());
        selfSignInfo.setUrgen_phone(et_urgen_phone.getText().toString());
        // comBuild and the token are applied after the text fields, just before serialization.
        selfSignInfo.comBuild();
        selfSignInfo.setToken(LocalStore.getToken2());

        // Nothing is submitted here; the filled info goes as JSON under INFO to the confirm page.
        ARouter.getInstance().build(RouteNav.SIGN_CONF).withString("INFO", ApiConfig.toJson(selfSignInfo)).navigation();
    }

    /** 签名上传后（SIGN_FINISH_01）本页也关闭 */
    @Subscribe(threadMode = ThreadMode.MAIN) @Override public void onAppMsg(xAppMsg event) {
        if (xStr.isNull(event)) return;
        if (SignHandAct.SIGN_FINISH_EVENT.equals(event.getMsgWhat())) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onResult(xNtRsp event) {
        if (xStr.isNull(event)) return;
        switch (event.getWhat()) {
            case "SELFSIGN_06":// 已提交的信息
                Result<SelfSignInfo> info = JSON.parseObject(event.getMsg(), new SelfSignInfoType(this));
                // A failed or empty reply leaves the fields blank.
                if (ApiConfig.handleResult(info) && info.getResult() != null) {
                    showInfo(info.getResult());
                }
                // Runs whether or not info was loaded, and after showInfo, so select() sees the
                // saved choices.
                initSpinners();
                break;
            case "SELFSIGN_03":// 学期
                Result<Pair> terms = JSON.parseObject(event.getMsg(), new SelfSignTermPairType(this));
                if (ApiConfig.handleResult(terms)) {
                    // The saved term is reselected from selfSignInfo after each term list arrives.
                    refill(termSpinner, termAdapter, termList, terms.getList(), selfSignInfo.getTerm(), termListener);
                }
                break;
            case "SELFSIGN_04":// 市
                Result<Pair> cities = JSON.parseObject(event.getMsg(), new SelfSignCityPairType(this));
                if (ApiConfig.handleResult(cities)) {
                    // The saved city is reselected from selfSignInfo after each city list arrives.
                    refill(citySpinner, cityAdapter, cityList, cities.getList(), selfSignInfo.getCity(), cityListener);
                }
                break;
            case "SELFSIGN_05":// 区县
                Result<Pair> towns = JSON.parseObject(event.getMsg(), new SelfSignTownPairType(this));
                if (ApiConfig.handleResult(towns)) {
                    // The saved town is reselected from selfSignInfo after each town list arrives.
                    refill(townSpinner, townAdapter, townList, towns.getList(), selfSignInfo.getTown(), townListener);
                }
                break;
        }
    }
}
