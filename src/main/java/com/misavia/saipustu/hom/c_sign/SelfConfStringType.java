/*
 * Fastjson type token that keeps the Result<String> generic type for parsing, and holds a
 * SelfConfAct.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class SelfConfStringType extends TypeReference<Result<String>> {
  final SelfConfAct act;

  SelfConfStringType(SelfConfAct act) {
    this.act = act;
  }
}
