/*
 * Both codes are plain Strings set by the caller. Nothing here restricts them to the values
 * listed, so any text set reaches the request.
 */
package com.misavia.saipustu.model.req;

/**
 * Operation on an item: type 01 video, 02 activity, 03 essay, 05 evaluation; op 1 do, 0 undo.
 */
public class Opq extends UidIdPageQ {
    private String type;
    private String op;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
