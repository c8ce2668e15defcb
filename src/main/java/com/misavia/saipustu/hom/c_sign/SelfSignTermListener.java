/*
 * Copies the Pair at the picked spinner index of SelfSignAct's termList into its selfSignInfo as
 * the term.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 学期选择监听 */
class SelfSignTermListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignTermListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.termList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;

    act.selfSignInfo.setTerm(pair);
  }
}
