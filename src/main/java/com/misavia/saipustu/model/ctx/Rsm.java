/*
 * Keeps all four values as strings with plain accessors, so the amount and the count are neither
 * parsed nor range-checked here. Any of them may be null until it is set.
 */
package com.misavia.saipustu.model.ctx;

/**
 * 汇款信息
 */
public class Rsm {
    private String id; //单据id
    private String tween; //订单金额
    private String space; //空间数量
    private String ret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTween() {
        return tween;
    }

    public void setTween(String tween) {
        this.tween = tween;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
