/*
 * Stand-in for the export framework's method annotation: a controller method so marked, called with
 * request parameter exportType (DATA or TEMPLATE), answers an .xlsx file of the rows it returns
 * (ExcelExportAspect) instead of JSON.
 */
package org.hzero.export.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ExcelExport {

    /**
     * Row class whose @ExcelColumn fields are the columns.
     */
    Class<?> value();
}
