/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<QA_A>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.QA_A;
import com.misavia.saipustu.model.rsp.Result;

class AListQaTypeRef extends TypeReference<Result<QA_A>> {
    final AList list;

    AListQaTypeRef(AList list) {
        this.list = list;
    }
}
