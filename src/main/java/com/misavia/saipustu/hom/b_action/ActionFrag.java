package com.misavia.saipustu.hom.b_action;

import com.misavia.saipustu.base.BaseFrag;

public class ActionFrag extends BaseFrag {
}
