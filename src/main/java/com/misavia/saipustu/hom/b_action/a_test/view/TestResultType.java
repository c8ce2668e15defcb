/*
 * Fastjson type token for Result<TestModel>, letting a parse keep the generic argument that Java
 * erasure would drop.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.TestModel;

class TestResultType extends TypeReference<Result<TestModel>> {

    final FragTest fragTest;

    TestResultType(FragTest fragTest) {
        this.fragTest = fragTest;
    }

}
