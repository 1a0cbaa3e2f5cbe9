/*
 * Stand-in for the platform's value-list annotation on methods: the returned object (or the objects
 * at the targetField paths, e.g. "body" of a ResponseEntity) get their @LovValue meanings filled by
 * ProcessLovValueAspect.
 */
package org.hzero.boot.platform.lov.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProcessLovValue {

    /**
     * Dotted paths from the returned object to the objects to fill; "" is the returned object itself.
     */
    String[] targetField() default {};
}
