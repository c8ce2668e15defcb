/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<XTB>, keeping the
 * generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XTB;

class ResTurnTypeRef extends TypeReference<Result<XTB>> {
    final ResTurnList list;

    ResTurnTypeRef(ResTurnList list) {
        this.list = list;
    }
}
