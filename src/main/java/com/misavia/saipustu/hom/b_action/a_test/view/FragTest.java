package com.misavia.saipustu.hom.b_action.a_test.view;

import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.model.rsp.Pair;

public class FragTest extends BaseFrag implements ActTest.PairSelectListener {

    public void setTestKbn(String kbn) {
    }

    public void refreshList() {
    }

    @Override
    public void onPairSelected(Pair pair) {
    }
}
