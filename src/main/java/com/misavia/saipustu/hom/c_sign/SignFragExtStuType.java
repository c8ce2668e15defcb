/*
 * Fastjson type token for Result<ExtStu>, so a reply is parsed into the ExtStu model; it holds a
 * SignFrag.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.ExtStu;
import com.misavia.saipustu.model.rsp.Result;

class SignFragExtStuType extends TypeReference<Result<ExtStu>> {
  final SignFrag frag;

  SignFragExtStuType(SignFrag frag) {
    this.frag = frag;
  }
}
