package com.misavia.saipustu.list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/action/coopunit")
public class CoopUnitAct extends AbActWthBar {
}
