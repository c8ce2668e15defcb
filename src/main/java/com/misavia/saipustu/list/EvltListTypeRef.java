/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Evlt>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;

class EvltListTypeRef extends TypeReference<Result<Evlt>> {
    final EvltListAct activity;

    EvltListTypeRef(EvltListAct activity) {
        this.activity = activity;
    }
}
