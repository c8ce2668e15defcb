package com.misavia.saipustu.hom.b_action.a_test.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/test/sign")
public class SignForTestAct extends AbActWthBar {
}
