package com.misavia.saipustu.model.rsp;

/**
 * Sign-up data part of SignData.
 */
public class Dis {
}
