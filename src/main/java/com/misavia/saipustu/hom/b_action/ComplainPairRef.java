package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<Pair> generic type at runtime for fastjson parsing.
 */
class ComplainPairRef extends TypeReference<Result<Pair>> {
    /**
     * Type token that lets onComplainResult parse the PART_02 and PART_03 replies as Result<Pair>;
     * it only keeps the activity.
     */
    final ComplainAct act;

    ComplainPairRef(ComplainAct act) {
        this.act = act;
    }
}
