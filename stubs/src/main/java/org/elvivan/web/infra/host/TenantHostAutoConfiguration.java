/*
 * Stand-in wiring of the tenant customisation host (@Tenant): the bean router and, in a servlet
 * web application, the tenant-aware request mapping.
 */
package org.elvivan.web.infra.host;

import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcRegistrations;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
public class TenantHostAutoConfiguration {

    @Bean
    public static TenantBeanRouter tenantBeanRouter() {
        return new TenantBeanRouter();
    }

    @Bean
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    public WebMvcRegistrations tenantWebMvcRegistrations() {
        return new WebMvcRegistrations() {
            @Override
            public RequestMappingHandlerMapping getRequestMappingHandlerMapping() {
                return new TenantRequestMappingHandlerMapping();
            }
        };
    }
}
