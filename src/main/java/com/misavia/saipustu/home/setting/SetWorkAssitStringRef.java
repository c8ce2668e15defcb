/*
 * A fastjson TypeReference for Result<String> that keeps the SetWorkAssit given to its constructor
 * in act.
 */
package com.misavia.saipustu.home.setting;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<String> generic type at runtime for fastjson parsing.
 */
class SetWorkAssitStringRef extends TypeReference<Result<String>> {
    final SetWorkAssit act;

    SetWorkAssitStringRef(SetWorkAssit act) {
        this.act = act;
    }
}
