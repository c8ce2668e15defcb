/*
 * Lets fastjson parse a response body into Result<String> by fixing that generic type through a
 * TypeReference subclass.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 评价结果类型引用
 */
class EvaTypeRef extends TypeReference<Result<String>> {

    private final EvaAct evaAct;

    EvaTypeRef(EvaAct act) {
        super();
        this.evaAct = act;
    }
}
