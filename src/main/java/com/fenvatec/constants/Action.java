/*
 * Holds three public string constants, each a dotted action name with a shared prefix, so other
 * classes can refer to one spelling.
 */
package com.fenvatec.constants;

/**
 * Description: 常量acton
 */
public class Action {
    public static final String ACCEPT_ORDER_ACTION = "com.fenvatec.AcceptOrder.Action";
    public static final String ACCEPT_ORDER_NOTIFICATION_ACTION = "com.fenvatec.AcceptOrder.Notification.Action";
    public static final String NEW_NOTIFICATION_MESSAGE = "com.fenvatec.New_Notification.Message.Action";
}
