/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<RsmWok>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.req.RsmWok;
import com.misavia.saipustu.model.rsp.Result;

class RsmWorkTypeRef extends TypeReference<Result<RsmWok>> {
    final RsmWorkList list;

    RsmWorkTypeRef(RsmWorkList list) {
        this.list = list;
    }
}
