/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<String>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class RsmWorkStringTypeRef extends TypeReference<Result<String>> {
    final RsmWorkList list;

    RsmWorkStringTypeRef(RsmWorkList list) {
        this.list = list;
    }
}
