/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<CoopInfoAll>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.CoopInfoAll;
import com.misavia.saipustu.model.rsp.Result;

class CoopUnitTypeRef extends TypeReference<Result<CoopInfoAll>> {
    final CoopUnitAct activity;

    CoopUnitTypeRef(CoopUnitAct activity) {
        this.activity = activity;
    }
}
