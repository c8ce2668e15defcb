/*
 * Fixes Result<String> as fastjson's target type; HomeAct uses it to parse the TEST_10 upload
 * reply.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 通用字符串结果类型引用
 */
class StringResultTypeRef extends TypeReference<Result<String>> {

    private final HomeAct homeAct;

    StringResultTypeRef(HomeAct act) {
        super();
        this.homeAct = act;
    }
}
