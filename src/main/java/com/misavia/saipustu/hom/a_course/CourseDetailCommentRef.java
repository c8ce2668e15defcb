/*
 * Type token for parsing a Result<String> reply; its constructor only keeps the given
 * CourseDetailAct in a final field.
 */
package com.misavia.saipustu.hom.a_course;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclassing keeps Result<String> readable by fastjson at runtime; holds the activity.
 */
class CourseDetailCommentRef extends TypeReference<Result<String>> {
  final CourseDetailAct act;

  CourseDetailCommentRef(CourseDetailAct act) {
    this.act = act;
  }
}
