/*
 * Stand-in for the import service's validator annotation: one template code a ValidatorHandler
 * checks (used inside @ImportValidators).
 */
package org.hzero.boot.imported.infra.validator.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ImportValidator {

    String templateCode();
}
