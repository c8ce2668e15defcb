/*
 * Type token that SolderZoneAct passes to JSON.parseObject so a SOLID_02 response parses into
 * Result<HomeSoldierData>.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.HomeSoldierData;
import com.misavia.saipustu.model.rsp.Result;

class SolderZoneDataRef extends TypeReference<Result<HomeSoldierData>> {

  final SolderZoneAct act;

  SolderZoneDataRef(SolderZoneAct act) {
    this.act = act;
  }
}
