/*
 * Type token for fastjson: subclassing TypeReference records Result<HomeData> so parsed JSON gets
 * that nested generic type.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.HomeData;
import com.misavia.saipustu.model.rsp.Result;

class HomeDataTypeRef extends TypeReference<Result<HomeData>> {

  final CourseFrag frag;

  HomeDataTypeRef(CourseFrag frag) {
    this.frag = frag;
  }
}
