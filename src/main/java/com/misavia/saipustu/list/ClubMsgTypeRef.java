/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<String>.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class ClubMsgTypeRef extends TypeReference<Result<String>> {
    final ClubAct activity;

    ClubMsgTypeRef(ClubAct activity) {
        this.activity = activity;
    }
}
