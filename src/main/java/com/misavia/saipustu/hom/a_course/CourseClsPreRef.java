/*
 * Another Result<PairMl> TypeReference for fastjson, identical in shape to CourseClsNorRef, with a
 * final CourseFrag set by its constructor.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclassing keeps Result<PairMl> readable by fastjson at runtime; holds the fragment.
 */
class CourseClsPreRef extends TypeReference<Result<PairMl>> {

  final CourseFrag frag;

  CourseClsPreRef(CourseFrag frag) {
    this.frag = frag;
  }
}
