/*
 * Carries the type Result<String> at runtime so that fastjson can parse a registration reply into
 * that shape.
 */
package com.misavia.saipustu.access;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class RegStringResultTypeOne extends TypeReference<Result<String>> {
    final RegAct activity;

    RegStringResultTypeOne(RegAct act) {
        this.activity = act;
    }
}
