/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<EssayAb>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.EssayAb;
import com.misavia.saipustu.model.rsp.Result;

class MulDynTypeRef extends TypeReference<Result<EssayAb>> {
    final MulListAct activity;

    MulDynTypeRef(MulListAct activity) {
        this.activity = activity;
    }
}
