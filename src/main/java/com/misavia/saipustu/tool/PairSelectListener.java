/*
 * Receives the Pair tapped in PairPickerPopup before that popup closes.
 */
package com.misavia.saipustu.tool;

import com.misavia.saipustu.model.rsp.Pair;

/**
 * 字典选择器回调
 */
public interface PairSelectListener {
    void onPairSelected(Pair pair);
}
