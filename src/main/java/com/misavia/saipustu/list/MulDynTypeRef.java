package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.AbDyn;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<AbDyn> generic type at runtime for fastjson parsing.
 */
class MulDynTypeRef extends TypeReference<Result<AbDyn>> {
    final MulListAct activity;

    MulDynTypeRef(MulListAct activity) {
        this.activity = activity;
    }
}
