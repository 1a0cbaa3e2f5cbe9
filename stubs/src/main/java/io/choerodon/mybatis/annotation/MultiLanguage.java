/*
 * Stand-in for the framework's @MultiLanguage: marks an entity that has translatable fields. The
 * stand-in keeps one language, so the fields are stored in the entity's own table.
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
public @interface MultiLanguage {
}
