/*
 * Stand-in for the framework's extra swagger data: named entries (such as the gateway route) that a
 * service publishes beside its API description.
 */
package io.choerodon.swagger.swagger.extra;

import java.util.HashMap;

public class ExtraData extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
