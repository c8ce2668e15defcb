package com.misavia.saipustu.access;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/access/login")
public class LogAct extends AbActWthBar {
}
