package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<String> generic type at runtime for fastjson parsing.
 */
class ActStcdSetStringRef extends TypeReference<Result<String>> {
    /**
     * Type token that lets onSetResult parse the WHT_MENU_SETTING reply as Result<String>; it only
     * keeps the activity.
     */
    final ActStcdSet act;

    ActStcdSetStringRef(ActStcdSet act) {
        this.act = act;
    }
}
