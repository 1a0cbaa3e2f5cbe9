/*
 * Stand-in for the scheduler's job-handler annotation: JobHandlerRegistrar makes each marked class
 * of the application's packages a bean (named by its full class name, so two handlers may share a
 * job name), and the stand-in host StubJobController runs it by this name.
 */
package org.hzero.boot.scheduler.infra.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface JobHandler {

    /**
     * Job handler name.
     */
    String value();
}
