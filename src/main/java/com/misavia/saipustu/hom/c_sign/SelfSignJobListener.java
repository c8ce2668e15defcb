/*
 * Copies the Pair at the picked spinner index of SelfSignAct's jobList into its selfSignInfo as
 * the job.
 */
package com.misavia.saipustu.hom.c_sign;

import com.misavia.saipustu.list.listener.SpinnerSelectListener;
import com.misavia.saipustu.model.rsp.Pair;

/** 职业 */
class SelfSignJobListener extends SpinnerSelectListener {
  final SelfSignAct act;

  SelfSignJobListener(SelfSignAct act) {
    this.act = act;
  }

  @Override public void onIndexSelected(int position) {
    super.onIndexSelected(position);
    Pair pair = act.jobList.get(position);
    // A null entry at the index is ignored, so the earlier choice stays.
    if (pair == null) return;
    act.selfSignInfo.setJob(pair);
  }
}
