/*
 * Stand-in for the maker's string helpers: only the emptiness check the code calls.
 */
package org.elvivan.common.string;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
