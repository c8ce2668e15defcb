/*
 * Spinner listener for DisSignAct's zone choice: sets act.sz_code from act.szList, then asks the
 * activity to query that zone's terms.
 */
package com.misavia.saipustu.hom.c_sign;

import android.view.View;
import android.widget.AdapterView;

import com.misavia.saipustu.model.rsp.Pair;

class DisSignZoneSelectListener implements AdapterView.OnItemSelectedListener {
  final DisSignAct act;

  DisSignZoneSelectListener(DisSignAct act) {
    this.act = act;
  }

  /**
   * Stores the chosen zone code, then queries its terms; a null entry leaves both sz_code and tmList
   * unchanged.
   */
  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Pair pair = act.szList.get(position);
    if (pair == null) return;
    act.sz_code = pair.getCode();
    act.queryTerms(pair.getCode());
  }

  /**
   * Clearing the selection keeps the previous zone and its terms.
   */
  @Override public void onNothingSelected(AdapterView<?> parent) {

  }
}
