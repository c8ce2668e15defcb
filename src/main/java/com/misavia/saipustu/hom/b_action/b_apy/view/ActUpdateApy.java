package com.misavia.saipustu.hom.b_action.b_apy.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/apy/update")
public class ActUpdateApy extends AbActWthBar {
}
