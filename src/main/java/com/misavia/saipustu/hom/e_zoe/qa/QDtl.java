package com.misavia.saipustu.hom.e_zoe.qa;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/course/c_qaqdtl")
public class QDtl extends AbActWthBar {
}
