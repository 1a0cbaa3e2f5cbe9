/*
 * Stand-in for the framework's UUID generator: random UUIDs as 32 hex characters.
 */
package org.hzero.core.util;

import java.util.UUID;

public final class UUIDUtils {

    private UUIDUtils() {
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
