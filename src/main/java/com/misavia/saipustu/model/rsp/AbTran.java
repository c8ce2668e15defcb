package com.misavia.saipustu.model.rsp;

/**
 * Base of ExtTran.
 */
public class AbTran {
}
