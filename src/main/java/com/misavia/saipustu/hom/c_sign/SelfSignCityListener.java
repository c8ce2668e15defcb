/*
 * Handles a city spinner pick by storing the chosen Pair from SelfSignAct's city list in its
 * selfSignInfo, then asking the activity to load towns.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 区域：市 */
class SelfSignCityListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignCityListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.cityList.get(position);
    // A null entry at that index leaves the record unchanged and skips the town reload.
    if (pair == null) return;
    act.selfSignInfo.setCity(pair);
    act.loadTowns();
  }
}
