package com.misavia.saipustu.model.rsp;

/**
 * Login reply body.
 */
public class CustomRes {
}
