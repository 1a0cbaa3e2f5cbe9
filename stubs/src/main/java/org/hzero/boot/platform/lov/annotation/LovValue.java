/*
 * Stand-in for the platform's value-list annotation: marks a code field whose meaning is filled
 * from the value-set table of the stand-in (stub_lov_value) by LovValueHandle.
 */
package org.hzero.boot.platform.lov.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LovValue {

    /**
     * Value-set code (same as lovCode).
     */
    String value() default "";

    /**
     * Value-set code (same as value).
     */
    String lovCode() default "";

    /**
     * Field that receives the meaning; default: the field name followed by "Meaning".
     */
    String meaningField() default "";

    /**
     * Meaning written when the code is not in the value set.
     */
    String defaultMeaning() default "";
}
