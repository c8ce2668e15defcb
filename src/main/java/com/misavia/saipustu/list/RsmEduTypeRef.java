/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<RsmEdu>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.req.RsmEdu;
import com.misavia.saipustu.model.rsp.Result;

class RsmEduTypeRef extends TypeReference<Result<RsmEdu>> {
    final RsmEduList list;

    RsmEduTypeRef(RsmEduList list) {
        this.list = list;
    }
}
