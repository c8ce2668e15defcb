/*
 * Handles a province spinner pick by storing the chosen Pair from SelfSignAct's provinceList in
 * its selfSignInfo, then asking the activity to load cities.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 区域：省 */
class SelfSignProvinceListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignProvinceListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.provinceList.get(position);
    // A null entry stops here, so neither the province nor the city reload changes.
    if (pair == null) return;
    act.selfSignInfo.setProvice(pair);
    act.loadCities();
  }
}
