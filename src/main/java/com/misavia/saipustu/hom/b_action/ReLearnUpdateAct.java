package com.misavia.saipustu.hom.b_action;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/apy/reLearnUpdate")
public class ReLearnUpdateAct extends AbActWthBar {
}
