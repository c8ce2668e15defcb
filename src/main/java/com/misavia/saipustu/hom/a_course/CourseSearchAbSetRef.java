/*
 * Keeps the full generic type Result<CourseAbSet> at runtime so fastjson can build that nested
 * type from JSON.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.Result;

class CourseSearchAbSetRef extends TypeReference<Result<CourseAbSet>> {

  final CourseSearchAct act;

  CourseSearchAbSetRef(CourseSearchAct act) {
    this.act = act;
  }
}
