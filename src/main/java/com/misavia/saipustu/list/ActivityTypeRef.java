/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Act>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Act;
import com.misavia.saipustu.model.rsp.Result;

class ActivityTypeRef extends TypeReference<Result<Act>> {
    final ActivityAct activity;

    ActivityTypeRef(ActivityAct activity) {
        this.activity = activity;
    }
}
