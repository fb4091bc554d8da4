/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.fenvatec.bean;

public class BitBean {
}
