/*
 * Holds two public string fields, code and info, which are read and written directly without
 * accessors.
 */
package com.misavia.saipustu.model.rsp;

public class PushExtra {
    public String code;
    public String info;
}
