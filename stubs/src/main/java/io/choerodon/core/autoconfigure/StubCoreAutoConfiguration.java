/*
 * Stand-in for the framework's core auto-configuration: the ApplicationContext holder, the stub.user.*
 * defaults of the current user, the filter that reads the current user from request headers, the
 * refusal answer for CommonException, request parameters read as dates in the form
 * yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd), and RedisHelper over Spring Data Redis.
 */
package io.choerodon.core.autoconfigure;

import io.choerodon.core.convertor.ApplicationContextHelper;
import io.choerodon.core.exception.CommonExceptionHandler;
import io.choerodon.core.oauth.StubUserProperties;
import io.choerodon.core.oauth.UserDetailsFilter;
import org.hzero.core.redis.RedisHelper;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.Ordered;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registers ApplicationContextHelper unless one exists. In servlet applications it imports
 * CommonExceptionHandler, maps all paths through UserDetailsFilter, and converts request text to
 * Date: empty gives null, text over ten characters reads as yyyy-MM-dd HH:mm:ss, other text as
 * yyyy-MM-dd, and bad text throws IllegalArgumentException. RedisHelper is built only over an
 * existing StringRedisTemplate bean.
 */
@Configuration
@EnableConfigurationProperties(StubUserProperties.class)
@AutoConfigureAfter(RedisAutoConfiguration.class)
public class StubCoreAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public static ApplicationContextHelper applicationContextHelper() {
        return new ApplicationContextHelper();
    }

    @Configuration
    @ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
    @Import(CommonExceptionHandler.class)
    static class WebConfiguration implements WebMvcConfigurer {

        @Override
        public void addFormatters(FormatterRegistry registry) {
            registry.addConverter(String.class, Date.class, text -> {
                try {
                    return text.isEmpty() ? null
                            : new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            });
        }

        @Bean
        public FilterRegistrationBean<UserDetailsFilter> userDetailsFilter() {
            FilterRegistrationBean<UserDetailsFilter> registration = new FilterRegistrationBean<>(new UserDetailsFilter());
            registration.addUrlPatterns("/*");
            registration.setOrder(Ordered.HIGHEST_PRECEDENCE + 20);
            return registration;
        }
    }

    @Configuration
    @ConditionalOnClass(StringRedisTemplate.class)
    static class RedisConfiguration {

        @Bean
        @ConditionalOnMissingBean
        @ConditionalOnBean(StringRedisTemplate.class)
        public RedisHelper redisHelper(StringRedisTemplate stringRedisTemplate) {
            return new RedisHelper(stringRedisTemplate);
        }
    }
}
