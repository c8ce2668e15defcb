package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/** 第三个结果 */
class SelfSignThirdPairType extends TypeReference<Result<Pair>> {
  /**
   * Subclass captures Result<Pair> so fastjson can parse the generic type.
   */
  final SelfSignAct act;

  SelfSignThirdPairType(SelfSignAct act) {
    this.act = act;
  }
}
