/*
 * Stand-in for the export framework's column annotation: a field exported as a column (title zh/en,
 * order, date pattern, value renderers); child = true exports a list of rows on a sheet of its own.
 */
package org.hzero.export.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hzero.export.render.ValueRenderer;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExcelColumn {

    String zh() default "";

    String en() default "";

    int order() default 0;

    String pattern() default "";

    Class<? extends ValueRenderer>[] renderers() default {};

    boolean child() default false;
}
