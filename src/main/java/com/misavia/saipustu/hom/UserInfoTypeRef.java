/*
 * Fixes Result<UserInfo> as fastjson's target type; HomeAct uses it to parse the HOME_05 user-info
 * reply.
 */
package com.misavia.saipustu.hom;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.UserInfo;

/**
 * 用户信息类型引用
 */
class UserInfoTypeRef extends TypeReference<Result<UserInfo>> {

    private final HomeAct homeAct;

    UserInfoTypeRef(HomeAct act) {
        super();
        this.homeAct = act;
    }
}
