package com.misavia.saipustu.tool.util;

public class ContractFileHelper {

    public static void showContract(String downldPath, String name, String payNo, String timeStamp, boolean signed) {
    }
}
