/*
 * Keeps the generic type Result<String> available at runtime so that fastjson can build typed
 * login responses.
 */
package com.misavia.saipustu.access;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class LogStringResultType extends TypeReference<Result<String>> {

    final LogAct activity;

    LogStringResultType(LogAct act) {
        this.activity = act;
    }
}
