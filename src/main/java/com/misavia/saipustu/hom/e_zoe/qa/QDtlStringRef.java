/*
 * Passed to JSON.parseObject for QDtl's answer-submit reply, whose result body is a plain string
 * id.
 */
package com.misavia.saipustu.hom.e_zoe.qa;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclassing keeps Result<String> readable by fastjson at runtime; holds the activity.
 */
class QDtlStringRef extends TypeReference<Result<String>> {
  final QDtl act;

  QDtlStringRef(QDtl act) {
    this.act = act;
  }
}
