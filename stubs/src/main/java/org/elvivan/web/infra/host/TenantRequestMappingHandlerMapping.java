/*
 * Stand-in for the tenant customisation host (endpoints): the request mapping of the program.
 * Endpoints of a @Tenant controller get a TenantRequestCondition, so they coexist with standard
 * endpoints of the same method and path, answer that tenant's requests and no one else's.
 */
package org.elvivan.web.infra.host;

import java.lang.reflect.Method;

import org.elvivan.web.annotation.Tenant;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

public class TenantRequestMappingHandlerMapping extends RequestMappingHandlerMapping {

    @Override
    protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
        RequestMappingInfo info = super.getMappingForMethod(method, handlerType);
        Tenant tenant = AnnotatedElementUtils.findMergedAnnotation(handlerType, Tenant.class);
        if (info == null || tenant == null) {
            return info;
        }
        return new RequestMappingInfo(info, new TenantRequestCondition(tenant.value()));
    }
}
