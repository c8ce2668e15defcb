/*
 * Named TypeReference for survey load replies; stores the creating ActSurvey in a package-visible
 * field that the captured type does not need.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.SurveyAb;

/**
 * Subclass keeps the Result<SurveyAb> generic type at runtime for fastjson parsing.
 */
class SurveyLoadRef extends TypeReference<Result<SurveyAb>> {
    final ActSurvey survey;

    SurveyLoadRef(ActSurvey survey) {
        this.survey = survey;
    }
}
