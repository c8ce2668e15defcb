package com.misavia.saipustu.hom.e_zoe;

import com.misavia.saipustu.base.BaseFrag;

public class ZoeFrag extends BaseFrag {
}
