/*
 * Stand-in for the framework's @CustomPageRequest: marks a controller method that takes a
 * PageRequest built from the request parameters page (0-based), size and sort ("property,asc|desc").
 * The PageRequest itself comes from io.choerodon.mybatis.pagehelper.resolver.PageRequestArgumentResolver.
 */
package io.choerodon.swagger.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CustomPageRequest {
}
