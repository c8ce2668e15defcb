/*
 * A fastjson TypeReference for Result<WorkIntent> that also keeps the SetWorkAssit given to its
 * constructor in the final act field.
 */
package com.misavia.saipustu.home.setting;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.req.WorkIntent;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<WorkIntent> generic type at runtime for fastjson parsing.
 */
class SetWorkAssitIntentRef extends TypeReference<Result<WorkIntent>> {
    final SetWorkAssit act;

    SetWorkAssitIntentRef(SetWorkAssit act) {
        this.act = act;
    }
}
