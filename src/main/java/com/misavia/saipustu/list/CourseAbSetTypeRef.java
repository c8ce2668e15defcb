/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<CourseAbSet>, so
 * JSON.parseObject keeps the generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.CourseAbSet;
import com.misavia.saipustu.model.rsp.Result;

class CourseAbSetTypeRef extends TypeReference<Result<CourseAbSet>> {
    final CourListAct activity;

    CourseAbSetTypeRef(CourListAct activity) {
        this.activity = activity;
    }
}
