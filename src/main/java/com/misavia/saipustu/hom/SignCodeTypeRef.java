/*
 * Fixes the generic type Result<String> for fastjson parsing, and keeps a reference to the
 * ActSignCodeAct that creates it.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 签到码类型引用
 */
class SignCodeTypeRef extends TypeReference<Result<String>> {

    private final ActSignCodeAct signCodeAct;

    SignCodeTypeRef(ActSignCodeAct act) {
        super();
        this.signCodeAct = act;
    }
}
