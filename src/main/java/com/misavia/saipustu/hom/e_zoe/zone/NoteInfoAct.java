package com.misavia.saipustu.hom.e_zoe.zone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/zoe/noteinfo")
public class NoteInfoAct extends AbActWthBar {
}
