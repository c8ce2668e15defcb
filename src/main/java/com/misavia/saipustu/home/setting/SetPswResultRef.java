/*
 * A fastjson TypeReference for Result<String> that also keeps the SetPswAct given to its
 * constructor in the final act field.
 */
package com.misavia.saipustu.home.setting;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<String> generic type at runtime for fastjson parsing.
 */
class SetPswResultRef extends TypeReference<Result<String>> {
    final SetPswAct act;

    SetPswResultRef(SetPswAct act) {
        this.act = act;
    }
}
