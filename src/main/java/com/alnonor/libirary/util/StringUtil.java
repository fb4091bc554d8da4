package com.alnonor.libirary.util;

/**
 * String checks.
 */
public class StringUtil {
    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
