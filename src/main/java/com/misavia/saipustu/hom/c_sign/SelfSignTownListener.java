/*
 * Copies the Pair at the picked spinner index of SelfSignAct's townList into its selfSignInfo as
 * the town.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 区域：镇 */
class SelfSignTownListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignTownListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.townList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;
    act.selfSignInfo.setTown(pair);
  }
}
