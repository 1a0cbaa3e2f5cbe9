/*
 * Stand-in for the framework's @MultiLanguageField: marks a translatable field of a @MultiLanguage
 * entity. The stand-in keeps one language, so the field is an ordinary column.
 */
package io.choerodon.mybatis.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MultiLanguageField {
}
