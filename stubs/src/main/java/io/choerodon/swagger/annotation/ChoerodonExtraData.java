/*
 * Stand-in for the framework's marker of a service's extra swagger data provider (an ExtraDataManager).
 * It makes the marked class a Spring bean, so the provider is loaded with the program and its data
 * registered at start (ExtraDataRegistration).
 */
package io.choerodon.swagger.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Documented
@Component
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ChoerodonExtraData {
}
