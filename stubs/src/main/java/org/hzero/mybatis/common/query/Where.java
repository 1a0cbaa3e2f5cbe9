/*
 * Stand-in for the framework's @Where: marks an entity field that serves as a query condition
 * (the key fields of the entity). A marker only: the stand-in's queries are built from Condition/Sqls.
 */
package org.hzero.mybatis.common.query;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Where {
}
