/*
 * Copies the Pair at the picked spinner index of SelfSignAct's natureList into its selfSignInfo as
 * the nature.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 属性 */
class SelfSignNatureListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignNatureListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.natureList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;
    act.selfSignInfo.setNature(pair);
  }
}
