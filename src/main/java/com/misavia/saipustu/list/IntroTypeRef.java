/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Intro>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Intro;
import com.misavia.saipustu.model.rsp.Result;

class IntroTypeRef extends TypeReference<Result<Intro>> {
    final IntroListAct activity;

    IntroTypeRef(IntroListAct activity) {
        this.activity = activity;
    }
}
