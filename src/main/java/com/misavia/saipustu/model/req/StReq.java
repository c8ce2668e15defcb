package com.misavia.saipustu.model.req;

/**
 * Request that carries the token only.
 */
public class StReq extends UidIdPageQ {
}
