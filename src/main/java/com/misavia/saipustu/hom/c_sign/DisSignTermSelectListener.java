/*
 * Spinner listener for DisSignAct's term choice: maps the selected position into act.tmList and
 * writes that entry's code to act.term_code.
 */
package com.misavia.saipustu.hom.c_sign;

import android.view.View;
import android.widget.AdapterView;

import com.misavia.saipustu.model.rsp.Pair;

class DisSignTermSelectListener implements AdapterView.OnItemSelectedListener {
  final DisSignAct act;

  DisSignTermSelectListener(DisSignAct act) {
    this.act = act;
  }

  /**
   * Records only the term code; a null entry keeps the previous term_code.
   */
  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Pair pair = act.tmList.get(position);
    if (pair == null) return;
    act.term_code = pair.getCode();
  }

  /**
   * Clearing the selection leaves term_code as it was.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {

  }
}
