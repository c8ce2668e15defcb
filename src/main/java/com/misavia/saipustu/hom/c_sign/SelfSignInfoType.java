/*
 * Fastjson type token for Result<SelfSignInfo>, so a reply is parsed into the SelfSignInfo model;
 * it holds a SelfSignAct.
 */
package com.misavia.saipustu.hom.c_sign;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.SelfSignInfo;

class SelfSignInfoType extends TypeReference<Result<SelfSignInfo>> {
  final SelfSignAct act;

  SelfSignInfoType(SelfSignAct act) {
    this.act = act;
  }
}
