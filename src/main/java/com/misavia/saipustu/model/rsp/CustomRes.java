package com.misavia.saipustu.model.rsp;

/**
 * Third-party log in reply: the account, with no phone number until one is bound.
 */
public class CustomRes extends UserInfo {
}
