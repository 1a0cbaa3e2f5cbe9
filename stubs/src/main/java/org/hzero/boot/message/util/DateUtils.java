/*
 * Stand-in for the message client's date utility: formats a date with a pattern.
 */
package org.hzero.boot.message.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
