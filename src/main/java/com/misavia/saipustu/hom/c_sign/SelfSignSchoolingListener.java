/*
 * Copies the Pair at the picked spinner index of SelfSignAct's schoolingList into its selfSignInfo
 * as the schooling value.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

class SelfSignSchoolingListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignSchoolingListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.schoolingList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;

    act.selfSignInfo.setSchooling(pair);
  }
}
