/*
 * Stand-in for the framework's @SortDefault: the sort a PageRequest parameter gets when the request
 * has no "sort" parameter, e.g. @SortDefault(value = "bidActionId", direction = Sort.Direction.DESC).
 */
package io.choerodon.mybatis.pagehelper.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.choerodon.mybatis.pagehelper.domain.Sort;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface SortDefault {

    /** Properties to sort by, in turn. */
    String[] value() default {};

    Sort.Direction direction() default Sort.Direction.ASC;
}
