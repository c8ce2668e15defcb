/*
 * Fastjson type token for Result<Pair>, so a JSON reply is parsed with its generic Pair payload;
 * it holds a DisSignAct.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/** 项结果 */
class DisSignPairType extends TypeReference<Result<Pair>> {
  final DisSignAct act;

  DisSignPairType(DisSignAct act) {
    this.act = act;
  }
}
