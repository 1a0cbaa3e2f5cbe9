/*
 * Stand-in for the enterprise-credit platform client's helpers: only the answer check the code
 * calls.
 */
package org.elvivan.amkt.client.infra.util;

import org.elvivan.amkt.client.api.dto.InterfaceResponse;

public final class BaseUtil {

    private BaseUtil() {
    }

    /**
     * @return true when the platform answered and reports success
     */
    public static boolean checkInterfaceResponse(InterfaceResponse interfaceResponse) {
        return interfaceResponse != null && Boolean.TRUE.equals(interfaceResponse.getSuccess());
    }
}
