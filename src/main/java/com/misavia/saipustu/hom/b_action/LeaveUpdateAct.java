package com.misavia.saipustu.hom.b_action;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/apy/leaveUpdate")
public class LeaveUpdateAct extends AbActWthBar {
}
