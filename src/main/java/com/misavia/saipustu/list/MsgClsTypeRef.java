/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<MsgCls>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.MsgCls;
import com.misavia.saipustu.model.rsp.Result;

class MsgClsTypeRef extends TypeReference<Result<MsgCls>> {
    final MsgTypeListAct activity;

    MsgClsTypeRef(MsgTypeListAct activity) {
        this.activity = activity;
    }
}
