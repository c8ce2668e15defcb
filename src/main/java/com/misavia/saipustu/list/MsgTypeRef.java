/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Msg>, keeping the
 * generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Msg;
import com.misavia.saipustu.model.rsp.Result;

class MsgTypeRef extends TypeReference<Result<Msg>> {
    final MsgListAct activity;

    MsgTypeRef(MsgListAct activity) {
        this.activity = activity;
    }
}
