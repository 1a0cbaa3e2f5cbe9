/*
 * Stand-in for the framework's @VersionAudit: marks an entity whose rows carry the optimistic-lock
 * column object_version_number. The stand-in checks and increments it on every AuditDomain update
 * by primary key (see io.choerodon.mybatis.common.provider.AuditUpdateProvider).
 */
package io.choerodon.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VersionAudit {
}
