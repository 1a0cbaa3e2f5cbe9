/*
 * Stand-in for the framework's permission marker on controller methods. Sign-in and permission checks
 * are not rebuilt here: the marker is kept at run time for readers such as swagger, nothing enforces it.
 */
package io.choerodon.swagger.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.choerodon.core.iam.ResourceLevel;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Permission {

    ResourceLevel[] level() default {ResourceLevel.ORGANIZATION};

    boolean permissionLogin() default false;

    boolean permissionPublic() default false;
}
