/*
 * Subclass of fastjson TypeReference that fixes the parse target to
 * Result<StuReLearnReqModelPage>, so JSON.parseObject keeps the generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.StuReLearnReqModelPage;

/**
 * 重学
 */
class ReLearnPageTypeRef extends TypeReference<Result<StuReLearnReqModelPage>> {
    final ReLearnList list;

    ReLearnPageTypeRef(ReLearnList list) {
        this.list = list;
    }
}
