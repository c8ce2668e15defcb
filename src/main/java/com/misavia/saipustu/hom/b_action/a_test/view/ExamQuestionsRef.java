/*
 * Type token that makes fastjson parse a response as Result<String>, keeping the ActExam it was
 * made for.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;

/**
 * Subclass keeps the Result<String> generic type at runtime for fastjson parsing.
 */
class ExamQuestionsRef extends TypeReference<Result<String>> {
    final ActExam exam;

    ExamQuestionsRef(ActExam exam) {
        this.exam = exam;
    }
}
