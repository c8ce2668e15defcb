/*
 * Fastjson type token that keeps the Result<String> generic type for parsing, and holds a
 * SelfSignAct.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/** 转换类型 */
class SelfSignStringType extends TypeReference<Result<String>> {
  final SelfSignAct act;

  SelfSignStringType(SelfSignAct act) {
    this.act = act;
  }
}
