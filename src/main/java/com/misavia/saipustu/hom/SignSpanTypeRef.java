/*
 * Fixes the generic type Result<SignSpan> so fastjson can parse a response into it, and holds the
 * ActSignAct that creates it.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.ctx.SignSpan;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 签到信息类型引用
 */
class SignSpanTypeRef extends TypeReference<Result<SignSpan>> {

    private final ActSignAct homeActRef;

    SignSpanTypeRef(ActSignAct act) {
        super();
        this.homeActRef = act;
    }
}
