/*
 * Reports an option change; editOrdrId and editText matter only for input rows.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import com.misavia.saipustu.model.test.model.CRModel;

public interface OptionListener {
    void onOptionChanged(CRModel option, boolean checked, int editOrdrId, String editText);
}
