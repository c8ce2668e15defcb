/*
 * Subclass of fastjson TypeReference giving Result<Evlt> as the parse target for the EVLT_02
 * evaluation-list reply in SpEvltListAct.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 评价
 */
class SpEvltTypeRef extends TypeReference<Result<Evlt>> {
    final SpEvltListAct activity;

    SpEvltTypeRef(SpEvltListAct activity) {
        this.activity = activity;
    }
}
