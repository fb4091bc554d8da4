package com.fenvatec.bean;

/**
 * The answer of the registered-mobile check: status "y" means the mobile is registered.
 */
public class PhoneRegisterBean extends CodeBean {
}
