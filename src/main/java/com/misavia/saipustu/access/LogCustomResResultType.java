/*
 * Subclasses fastjson's TypeReference so that the generic type Result<CustomRes> is kept at
 * runtime for JSON parsing.
 */
package com.misavia.saipustu.access;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.CustomRes;
import com.misavia.saipustu.model.rsp.Result;

class LogCustomResResultType extends TypeReference<Result<CustomRes>> {
    final LogAct activity;

    LogCustomResResultType(LogAct act) {
        this.activity = act;
    }
}
