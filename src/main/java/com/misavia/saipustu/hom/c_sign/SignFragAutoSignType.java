/*
 * Fastjson type token for Result<AutoSign>, so a reply is parsed into the AutoSign model; it holds
 * a SignFrag.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.ctx.AutoSign;
import com.misavia.saipustu.model.rsp.Result;

class SignFragAutoSignType extends TypeReference<Result<AutoSign>> {
  final SignFrag frag;

  SignFragAutoSignType(SignFrag frag) {
    this.frag = frag;
  }
}
