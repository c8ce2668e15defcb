/*
 * Fixes the generic type Result<NewAlert> so fastjson can parse HomeAct's HOME_06 notice reply
 * into it.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.NewAlert;
import com.misavia.saipustu.model.rsp.Result;

/**
 * 公告信息类型引用
 */
class NewAlertTypeRef extends TypeReference<Result<NewAlert>> {

    private final HomeAct homeAct;

    NewAlertTypeRef(HomeAct act) {
        super();
        this.homeAct = act;
    }
}
