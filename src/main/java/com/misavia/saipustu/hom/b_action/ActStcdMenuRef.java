/*
 * Type token for parsing a Result<MenuObj> reply; its constructor only keeps the given ActStcdAct
 * in a final field.
 */
package com.misavia.saipustu.hom.b_action;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.MenuObj;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<MenuObj> generic type at runtime for fastjson parsing.
 */
class ActStcdMenuRef extends TypeReference<Result<MenuObj>> {
    final ActStcdAct act;

    ActStcdMenuRef(ActStcdAct act) {
        this.act = act;
    }
}
