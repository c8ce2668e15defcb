/*
 * Type token for parsing a Result<Act> reply; its constructor only keeps the given ActDetail in a
 * final field.
 */
package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Act;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<Act> generic type at runtime for fastjson parsing.
 */
class ActDetailActRef extends TypeReference<Result<Act>> {
    final ActDetail act;

    ActDetailActRef(ActDetail act) {
        this.act = act;
    }
}
