/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<Syllabus>, so
 * JSON.parseObject keeps the generic argument type.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.Syllabus;

class CourseSchuTypeRef extends TypeReference<Result<Syllabus>> {
    final CourseSchuListAct activity;

    CourseSchuTypeRef(CourseSchuListAct activity) {
        this.activity = activity;
    }
}
