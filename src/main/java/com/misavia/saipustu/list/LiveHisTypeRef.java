/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Live>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Live;
import com.misavia.saipustu.model.rsp.Result;

class LiveHisTypeRef extends TypeReference<Result<Live>> {
    final LiveHisAct activity;

    LiveHisTypeRef(LiveHisAct activity) {
        this.activity = activity;
    }
}
