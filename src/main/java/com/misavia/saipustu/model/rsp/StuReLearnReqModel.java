package com.misavia.saipustu.model.rsp;

/**
 * Base of the re-learn request rows.
 */
public class StuReLearnReqModel {
}
