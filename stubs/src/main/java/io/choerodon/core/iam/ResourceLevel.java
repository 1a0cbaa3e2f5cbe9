/*
 * Stand-in for the framework's permission levels named in @Permission(level = ...).
 */
package io.choerodon.core.iam;

public enum ResourceLevel {
    SITE,
    ORGANIZATION
}
