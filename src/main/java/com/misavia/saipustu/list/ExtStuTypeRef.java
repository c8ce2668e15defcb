/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<ExtStu>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.ExtStu;
import com.misavia.saipustu.model.rsp.Result;

class ExtStuTypeRef extends TypeReference<Result<ExtStu>> {
    final ExtStuAct activity;

    ExtStuTypeRef(ExtStuAct activity) {
        this.activity = activity;
    }
}
