/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<String>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 重学
 */
class ReLearnStringTypeRef extends TypeReference<Result<String>> {
    final ReLearnList list;

    ReLearnStringTypeRef(ReLearnList list) {
        this.list = list;
    }
}
