package com.misavia.saipustu.list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/action/hislive")
public class LiveHisAct extends AbActWthBar {
}
