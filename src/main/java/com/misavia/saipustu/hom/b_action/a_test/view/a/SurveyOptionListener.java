/*
 * Receives a survey option and its new checked state.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import com.misavia.saipustu.model.test.model.SurveyOption;

public interface SurveyOptionListener {
    void onOptionChecked(SurveyOption option, boolean checked);
}
