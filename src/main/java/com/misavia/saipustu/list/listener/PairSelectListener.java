/*
 * Callback receiving the Pair chosen from a list or flow view.
 */
package com.misavia.saipustu.list.listener;

import com.misavia.saipustu.model.rsp.Pair;

public interface PairSelectListener {
    void onPairSelected(Pair p);
}
