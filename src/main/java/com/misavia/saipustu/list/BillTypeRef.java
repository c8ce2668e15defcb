package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.BillBase;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass of fastjson TypeReference that fixes the parse target to Result<BillBase>, keeping the
 * generic argument.
 */
class BillTypeRef extends TypeReference<Result<BillBase>> {
    final BillList list;

    BillTypeRef(BillList list) {
        this.list = list;
    }
}
