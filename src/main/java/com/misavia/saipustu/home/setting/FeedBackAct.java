package com.misavia.saipustu.home.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/setting/feedback")
public class FeedBackAct extends AbActWthBar {
}
