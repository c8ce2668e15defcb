package com.misavia.saipustu.list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/course/c_period")
public class PeriodAct extends AbActWthBar {
}
