/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<XLR>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XLR;

class CerTypeRef extends TypeReference<Result<XLR>> {
    final CerAct activity;

    CerTypeRef(CerAct activity) {
        this.activity = activity;
    }
}
