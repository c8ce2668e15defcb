/*
 * Handles a school-zone spinner pick by storing the chosen Pair in SelfSignAct's selfSignInfo and
 * loading terms for that zone.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 学区选择监听 */
class SelfSignSchoolZoneListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignSchoolZoneListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.schoolZoneList.get(position);
    if (pair == null) return;

    act.selfSignInfo.setSchoolZone(pair);
    // The zone's own code is passed, so the terms loaded belong to the zone just picked.
    act.loadTerms(pair.getCode());
  }
}
