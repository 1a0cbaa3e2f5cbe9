/*
 * Stand-in for the framework's @ModifyAudit: marks an entity whose rows carry the who/when audit
 * columns (created_by, creation_date, last_updated_by, last_update_date). The stand-in fills them
 * on every AuditDomain (see io.choerodon.mybatis.interceptor.AuditInterceptor).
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
public @interface ModifyAudit {
}
