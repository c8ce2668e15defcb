package com.misavia.saipustu.hom.b_action;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/action/complain")
public class ComplainAct extends AbActWthBar {
}
