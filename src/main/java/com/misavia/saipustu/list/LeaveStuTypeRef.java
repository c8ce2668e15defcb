/*
 * Subclass of fastjson TypeReference that fixes the parse target to Result<StudentLeave>, so
 * JSON.parseObject keeps the generic argument.
 */
package com.misavia.saipustu.list;

import com.alibaba.fastjson.TypeReference;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.rsp.StudentLeave;

class LeaveStuTypeRef extends TypeReference<Result<StudentLeave>> {
    final LeaveList list;

    LeaveStuTypeRef(LeaveList list) {
        this.list = list;
    }
}
