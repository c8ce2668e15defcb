package com.misavia.saipustu.hom.c_sign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.SelfSignInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sign/self")
public class SelfSignAct extends AbActWthBar {
    SelfSignInfo selfSignInfo = new SelfSignInfo();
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

    void loadTerms(String szCode) {
    }

    void loadCities() {
    }

    void loadTowns() {
    }
}
