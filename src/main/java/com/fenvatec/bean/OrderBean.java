package com.fenvatec.bean;

/**
 * The answer of a registration step or an order.
 */
public class OrderBean extends CodeBean {
}
