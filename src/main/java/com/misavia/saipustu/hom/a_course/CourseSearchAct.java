package com.misavia.saipustu.hom.a_course;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.base.AbActWthBar;

@Route(path = "/course/search")
public class CourseSearchAct extends AbActWthBar {
}
