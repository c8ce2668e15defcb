/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Hire>, keeping the
 * generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Hire;
import com.misavia.saipustu.model.rsp.Result;

class ClubTypeRef extends TypeReference<Result<Hire>> {
    final ClubAct activity;

    ClubTypeRef(ClubAct activity) {
        this.activity = activity;
    }
}
