package com.misavia.saipustu.hom.c_sign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/sign/self")
public class SelfSignAct extends AbActWthBar {
}
