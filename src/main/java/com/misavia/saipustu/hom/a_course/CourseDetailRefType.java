/*
 * Captures the generic type Result<CourseDetail> so fastjson can parse a response into it despite
 * erasure.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.CourseDetail;
import com.misavia.saipustu.model.rsp.Result;

class CourseDetailRefType extends TypeReference<Result<CourseDetail>> {

  final CourseDetailAct act;

  CourseDetailRefType(CourseDetailAct act) {
    this.act = act;
  }
}
