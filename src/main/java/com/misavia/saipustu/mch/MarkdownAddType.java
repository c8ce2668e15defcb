/*
 * Gives fastjson the full generic type Result<String>, which erasure would otherwise hide, for
 * parsing Mch_MarkDown_Act's op "1" reply.
 */
package com.misavia.saipustu.mch;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class MarkdownAddType extends TypeReference<Result<String>> {

    final Mch_MarkDown_Act activity;

    MarkdownAddType(Mch_MarkDown_Act activity) {
        super();
        this.activity = activity;
    }
}
