/*
 * Gives fastjson the full generic type Result<String>, which erasure would otherwise hide, for
 * parsing Mch_Content_Act's op "2" reply.
 */
package com.misavia.saipustu.mch;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class ContentQueryType extends TypeReference<Result<String>> {

    final Mch_Content_Act activity;

    ContentQueryType(Mch_Content_Act activity) {
        super();
        this.activity = activity;
    }

}
