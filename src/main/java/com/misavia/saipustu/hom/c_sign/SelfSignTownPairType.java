/*
 * Type token handed to fastjson when a reply must become a Result<Pair>; each instance also keeps
 * a reference to the SelfSignAct that created it.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/** 区县结果 */
class SelfSignTownPairType extends TypeReference<Result<Pair>> {
  /**
   * Subclass captures Result<Pair> so fastjson can parse the generic type.
   */
  final SelfSignAct act;

  SelfSignTownPairType(SelfSignAct act) {
    this.act = act;
  }
}
