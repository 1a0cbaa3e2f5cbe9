/*
 * Stand-in for the export framework's sheet annotation: the sheet title of a row class.
 */
package org.hzero.export.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExcelSheet {

    String zh() default "";

    String en() default "";
}
