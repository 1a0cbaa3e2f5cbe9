/*
 * Stand-in for the framework's persistence auto-configuration: the entity key mapping
 * (AutoIdEntityResolve, set before any mapper is built), the audit/optimistic-lock interceptor for
 * MyBatis and, in a web application, the PageRequest controller argument. Registered in
 * META-INF/spring.factories.
 */
package io.choerodon.mybatis.autoconfigure;

import java.util.List;

import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import io.choerodon.mybatis.common.AutoIdEntityResolve;
import io.choerodon.mybatis.interceptor.AuditInterceptor;
import io.choerodon.mybatis.pagehelper.resolver.PageRequestArgumentResolver;
import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.mapperhelper.MapperHelper;

@Configuration
public class MybatisStandInAutoConfiguration {

    /**
     * Installs AutoIdEntityResolve as tk.mybatis's entity resolver before the mapper beans are
     * created (the setting mapper.resolve-class cannot be bound from text).
     */
    @Bean
    public static BeanFactoryPostProcessor autoIdEntityResolveInstaller() {
        return beanFactory -> {
            Config config = new Config();
            config.setResolveClass(AutoIdEntityResolve.class);
            new MapperHelper().setConfig(config);
        };
    }

    @Bean
    @ConditionalOnMissingBean
    public AuditInterceptor auditInterceptor() {
        return new AuditInterceptor();
    }

    @Configuration
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    public static class PageRequestWebConfiguration implements WebMvcConfigurer {

        @Override
        public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
            resolvers.add(new PageRequestArgumentResolver());
        }
    }
}
