/*
 * Gives fastjson the full generic type Result<String>, which erasure would otherwise hide, for
 * parsing Mch_Href_Act's op "0" reply.
 */
package com.misavia.saipustu.mch;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class HrefRemoveType extends TypeReference<Result<String>> {

    final Mch_Href_Act activity;

    HrefRemoveType(Mch_Href_Act activity) {
        super();
        this.activity = activity;
    }
}
