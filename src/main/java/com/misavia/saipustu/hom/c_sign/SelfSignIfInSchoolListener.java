/*
 * Handles the in-school spinner: the Pair at the picked index of SelfSignAct's ifInSchoolList is
 * stored in its selfSignInfo.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

class SelfSignIfInSchoolListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignIfInSchoolListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.ifInSchoolList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;
    act.selfSignInfo.setIfInSchool(pair);
  }
}
