/*
 * Passed to JSON.parseObject for QDtl's detail reply, so getResult() yields a QA carrying the
 * question and its answers.
 */
package com.misavia.saipustu.hom.e_zoe.qa;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.QA;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclassing keeps Result<QA> readable by fastjson at runtime; holds the activity.
 */
class QDtlTypeRef extends TypeReference<Result<QA>> {
  final QDtl act;

  QDtlTypeRef(QDtl act) {
    this.act = act;
  }
}
