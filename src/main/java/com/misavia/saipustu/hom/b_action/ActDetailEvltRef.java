/*
 * Type token for parsing a Result<Evlt> reply; its constructor only keeps the given ActDetail in a
 * final field.
 */
package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<Evlt> generic type at runtime for fastjson parsing.
 */
class ActDetailEvltRef extends TypeReference<Result<Evlt>> {
    final ActDetail act;

    ActDetailEvltRef(ActDetail act) {
        this.act = act;
    }
}
