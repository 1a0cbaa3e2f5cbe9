/*
 * Stand-in for the import service's validator annotation: makes the ValidatorHandler a bean that the
 * stand-in host runs on each row of the named templates before their handler.
 */
package org.hzero.boot.imported.infra.validator.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface ImportValidators {

    ImportValidator[] value();
}
