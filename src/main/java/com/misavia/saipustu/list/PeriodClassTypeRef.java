/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Cu_ClassInfo>, so
 * JSON.parseObject keeps the generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Cu_ClassInfo;
import com.misavia.saipustu.model.rsp.Result;

class PeriodClassTypeRef extends TypeReference<Result<Cu_ClassInfo>> {
    final PeriodAct activity;

    PeriodClassTypeRef(PeriodAct activity) {
        this.activity = activity;
    }
}
