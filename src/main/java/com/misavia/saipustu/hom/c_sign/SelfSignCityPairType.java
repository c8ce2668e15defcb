/*
 * Named TypeReference that SelfSignAct uses to parse SELFSIGN_04 city replies; its act field is
 * set but not needed for the type.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/** 市结果 */
class SelfSignCityPairType extends TypeReference<Result<Pair>> {
  /**
   * Subclass captures Result<Pair> so fastjson can parse the generic type.
   */
  final SelfSignAct act;

  SelfSignCityPairType(SelfSignAct act) {
    this.act = act;
  }
}
