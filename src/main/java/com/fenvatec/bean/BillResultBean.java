package com.fenvatec.bean;

/**
 * The answer of an action on a sign-up or a class.
 */
public class BillResultBean extends CodeBean {
}
