package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/** 第一个结果 */
class SelfSignFirstPairType extends TypeReference<Result<Pair>> {
  /**
   * Subclass captures Result<Pair> so fastjson can parse the generic type.
   */
  final SelfSignAct act;

  SelfSignFirstPairType(SelfSignAct act) {
    this.act = act;
  }
}
