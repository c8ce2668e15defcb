/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<String>.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class RsmEduStringTypeRef extends TypeReference<Result<String>> {
    final RsmEduList list;

    RsmEduStringTypeRef(RsmEduList list) {
        this.list = list;
    }
}
