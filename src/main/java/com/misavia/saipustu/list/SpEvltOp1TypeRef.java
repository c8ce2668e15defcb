/*
 * Subclass of fastjson TypeReference giving Result<String> as the parse target for OP_EVA_1
 * replies in SpEvltListAct.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class SpEvltOp1TypeRef extends TypeReference<Result<String>> {
    final SpEvltListAct activity;

    SpEvltOp1TypeRef(SpEvltListAct activity) {
        this.activity = activity;
    }
}
