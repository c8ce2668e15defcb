/*
 * Fastjson type token for Result<SignData>, so a reply is parsed into the SignData model; it holds
 * a SignFrag.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.SignData;

class SignFragSignDataType extends TypeReference<Result<SignData>> {
  final SignFrag frag;

  SignFragSignDataType(SignFrag frag) {
    this.frag = frag;
  }
}
