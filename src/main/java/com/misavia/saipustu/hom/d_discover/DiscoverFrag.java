package com.misavia.saipustu.hom.d_discover;

import com.misavia.saipustu.base.BaseFrag;

public class DiscoverFrag extends BaseFrag {
}
