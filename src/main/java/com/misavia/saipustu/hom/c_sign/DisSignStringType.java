/*
 * Fastjson type token that keeps the Result<String> generic type for parsing, and holds a
 * DisSignAct.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/** 字符结果 */
class DisSignStringType extends TypeReference<Result<String>> {
  final DisSignAct act;

  DisSignStringType(DisSignAct act) {
    this.act = act;
  }
}
