/*
 * Fastjson type token for Result<String>, used by SignHandAct to parse the SELFSIGN_01 upload
 * reply.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class SignHandStringType extends TypeReference<Result<String>> {
  final SignHandAct act;

  SignHandStringType(SignHandAct act) {
    this.act = act;
  }
}
