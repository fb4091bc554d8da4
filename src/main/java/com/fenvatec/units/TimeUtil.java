package com.fenvatec.units;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates given as text.
 */
public class TimeUtil {
    /** The time in milliseconds of a date in the given pattern, or 0 when it does not parse. */
    public static long getTimeStamp(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
