package com.misavia.saipustu.hom.a_course;

import com.misavia.saipustu.base.BaseFrag;

public class CourseFrag extends BaseFrag {
}
