/*
 * A fastjson TypeReference that fixes the parse target to Result<XLR> and keeps the CoopDtl passed
 * to its constructor.
 */
package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.XLR;

class CoopDtlResultTypeRef extends TypeReference<Result<XLR>> {
    final CoopDtl coopDtl;

    CoopDtlResultTypeRef(CoopDtl dtl) {
        this.coopDtl = dtl;
    }
}
