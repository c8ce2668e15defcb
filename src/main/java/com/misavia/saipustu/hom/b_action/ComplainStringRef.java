package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<String> generic type at runtime for fastjson parsing.
 */
class ComplainStringRef extends TypeReference<Result<String>> {
    /**
     * Type token that lets onComplainResult parse the COMPLAIN_01 reply as Result<String>; it only
     * keeps the activity.
     */
    final ComplainAct act;

    ComplainStringRef(ComplainAct act) {
        this.act = act;
    }
}
