/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<QA_Q>, keeping the
 * generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;

class QuestionTypeRef extends TypeReference<Result<QA_Q>> {
    final QListAct activity;

    QuestionTypeRef(QListAct activity) {
        this.activity = activity;
    }
}
