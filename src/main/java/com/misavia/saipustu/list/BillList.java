package com.misavia.saipustu.list;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/zoe/billlist")
public class BillList extends AbActWthBar {
}
