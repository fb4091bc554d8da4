/*
 * Treats null and length zero the same, for any text type and for any collection.
 */
package com.alnonor.libirary.utils;

import java.util.Collection;

/**
 * Empty checks for text and lists.
 */
public class EmptyUtil {
    /**
     * Accepts any CharSequence, such as a String, a StringBuilder or editable field text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
