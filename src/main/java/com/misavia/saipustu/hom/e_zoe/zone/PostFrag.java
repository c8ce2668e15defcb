package com.misavia.saipustu.hom.e_zoe.zone;

import com.misavia.saipustu.base.BaseFrag;

public class PostFrag extends BaseFrag {
}
