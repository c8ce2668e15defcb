/*
 * Same type and field as SetWorkAssitPairRef: a Result<Pair> TypeReference holding the
 * SetWorkAssit passed to its constructor.
 */
package com.misavia.saipustu.home.setting;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<Pair> generic type at runtime for fastjson parsing.
 */
class SetWorkAssitPairResultRef extends TypeReference<Result<Pair>> {
    final SetWorkAssit act;

    SetWorkAssitPairResultRef(SetWorkAssit act) {
        this.act = act;
    }
}
