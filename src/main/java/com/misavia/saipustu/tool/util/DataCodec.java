package com.misavia.saipustu.tool.util;

public class DataCodec {

    public static String decode(String data) {
        return data;
    }
}
