/*
 * Captures Result<String> as a full generic type, letting fastjson parse JSON into it.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

class CourseFragStringRef extends TypeReference<Result<String>> {
  final CourseFrag frag;

  CourseFragStringRef(CourseFrag frag) {
    this.frag = frag;
  }
}
