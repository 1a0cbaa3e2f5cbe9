/*
 * Stand-in for the framework's string helper (io.choerodon.mybatis.util.StringUtil): only the test
 * the code calls.
 */
package io.choerodon.mybatis.util;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true when the string is neither null nor of length 0
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
