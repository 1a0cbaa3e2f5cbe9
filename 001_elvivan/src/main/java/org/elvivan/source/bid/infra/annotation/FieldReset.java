/*
 * Marks fields with two string arrays, module and value, both empty unless given, and keeps them
 * at runtime so reflection can read them.
 */
package org.elvivan.source.bid.infra.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldReset {
    String[] module() default {};
    String[] value() default {};
}
