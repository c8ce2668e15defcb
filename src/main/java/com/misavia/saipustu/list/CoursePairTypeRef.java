/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Pair>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

class CoursePairTypeRef extends TypeReference<Result<Pair>> {
    final CourListAct activity;

    CoursePairTypeRef(CourListAct activity) {
        this.activity = activity;
    }
}
