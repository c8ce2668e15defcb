/*
 * A fastjson TypeReference subclass that keeps Result<String> at runtime so unbind replies parse
 * into that type.
 */
package com.misavia.saipustu.access;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 解绑
 */
class UnbindStringResultType extends TypeReference<Result<String>> {
    final UnbindAct activity;

    UnbindStringResultType(UnbindAct act) {
        this.activity = act;
    }
}
