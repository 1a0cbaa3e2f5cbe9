/*
 * Stand-in for the framework's assertions that refuse with a CommonException of the given code.
 */
package org.hzero.core.util;

import io.choerodon.core.exception.CommonException;

public final class AssertUtils {

    private AssertUtils() {
    }

    public static void notNull(Object object, String code) {
        if (object == null) {
            throw new CommonException(code);
        }
    }
}
