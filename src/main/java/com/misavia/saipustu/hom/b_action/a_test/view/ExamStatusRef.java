/*
 * Type token that makes fastjson parse a response as Result<Pair>, holding on to the ActExam it
 * was made for.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<Pair> generic type at runtime for fastjson parsing.
 */
class ExamStatusRef extends TypeReference<Result<Pair>> {
    final ActExam exam;

    ExamStatusRef(ActExam exam) {
        this.exam = exam;
    }
}
