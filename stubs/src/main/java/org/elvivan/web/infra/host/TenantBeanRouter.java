/*
 * Stand-in for the tenant customisation host (beans): for each bean marked @Tenant (controllers
 * aside, see TenantRequestMappingHandlerMapping) it finds the standard bean it customises, a
 * non-@Tenant bean whose class it extends or whose interface it alone shares, makes that
 * standard bean the primary autowire candidate of their common types (so both can exist, and the
 * @Tenant bean is still injected by its own types) and wraps it in a proxy that hands each call to
 * the @Tenant bean when the current user's tenant num (DetailsHelper) is the one it is marked
 * with. Two @Tenant beans of one tenant on one standard bean: the first defined serves, the other
 * is named in a warning.
 */
package org.elvivan.web.infra.host;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.elvivan.web.annotation.Tenant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.SmartInstantiationAwareBeanPostProcessor;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

public class TenantBeanRouter implements BeanFactoryPostProcessor, SmartInstantiationAwareBeanPostProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(TenantBeanRouter.class);

    /**
     * standard bean name -> (tenant num -> @Tenant bean name)
     */
    private final Map<String, Map<String, String>> routes = new HashMap<>();
    private final Set<String> earlyWrapped = ConcurrentHashMap.newKeySet();
    private ConfigurableListableBeanFactory beanFactory;

    /**
     * @return the current user's tenant num, null without a user
     */
    public static String currentTenantNum() {
        CustomUserDetails userDetails = DetailsHelper.getUserDetails();
        return userDetails == null ? null : userDetails.getTenantNum();
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
        Map<String, Class<?>> standard = new LinkedHashMap<>();
        Map<String, Class<?>> tenant = new LinkedHashMap<>();
        for (String name : beanFactory.getBeanDefinitionNames()) {
            Class<?> type = beanClass(beanFactory.getBeanDefinition(name));
            if (type == null) {
                continue;
            }
            if (AnnotatedElementUtils.hasAnnotation(type, Tenant.class)) {
                if (!AnnotatedElementUtils.hasAnnotation(type, Controller.class)) {
                    tenant.put(name, type);
                }
            } else {
                standard.put(name, type);
            }
        }
        tenant.forEach((tenantName, tenantType) -> {
            String tenantNum = AnnotatedElementUtils.findMergedAnnotation(tenantType, Tenant.class).value();
            for (String standardName : customised(tenantType, standard)) {
                String serving = routes.computeIfAbsent(standardName, k -> new HashMap<>()).putIfAbsent(tenantNum, tenantName);
                if (serving != null) {
                    LOGGER.warn("@Tenant(\"{}\") beans {} and {} both customise {}; {} serves", tenantNum, serving,
                            tenantName, standardName, serving);
                }
                beanFactory.getBeanDefinition(standardName).setPrimary(true);
            }
        });
        routes.forEach((standardName, byTenant) -> LOGGER.info("Bean {} serves tenants {} through {}", standardName,
                byTenant.keySet(), byTenant.values()));
    }

    /**
     * The standard beans a @Tenant class customises: those whose class it extends, and the one
     * standard bean implementing an interface it has, when only one does.
     */
    private List<String> customised(Class<?> tenantType, Map<String, Class<?>> standard) {
        List<String> names = new ArrayList<>();
        standard.forEach((name, type) -> {
            if (type != tenantType && type.isAssignableFrom(tenantType)) {
                names.add(name);
            }
        });
        for (Class<?> face : ClassUtils.getAllInterfacesForClassAsSet(tenantType)) {
            if (face.getName().startsWith("java") || face.getName().startsWith("org.springframework.")) {
                continue;
            }
            List<String> implementing = new ArrayList<>();
            standard.forEach((name, type) -> {
                if (face.isAssignableFrom(type)) {
                    implementing.add(name);
                }
            });
            if (implementing.size() == 1 && !names.contains(implementing.get(0))) {
                names.add(implementing.get(0));
            }
        }
        return names;
    }

    private Class<?> beanClass(BeanDefinition definition) {
        String className = definition.getBeanClassName();
        if (className == null || definition.getFactoryMethodName() != null) {
            return null;
        }
        try {
            Class<?> type = ClassUtils.forName(className, beanFactory.getBeanClassLoader());
            return FactoryBean.class.isAssignableFrom(type) ? null : type;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    @Override
    public Object getEarlyBeanReference(Object bean, String beanName) {
        if (!routes.containsKey(beanName)) {
            return bean;
        }
        earlyWrapped.add(beanName);
        return wrap(bean, beanName);
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        if (!routes.containsKey(beanName) || earlyWrapped.contains(beanName)) {
            return bean;
        }
        return wrap(bean, beanName);
    }

    private Object wrap(Object bean, String beanName) {
        DefaultPointcutAdvisor advisor = new DefaultPointcutAdvisor(new TenantRoutingInterceptor(routes.get(beanName)));
        if (bean instanceof Advised && !((Advised) bean).isFrozen()) {
            ((Advised) bean).addAdvisor(0, advisor);
            return bean;
        }
        ProxyFactory proxyFactory = new ProxyFactory(bean);
        proxyFactory.setProxyTargetClass(true);
        proxyFactory.setExposeProxy(true);
        proxyFactory.addAdvisor(advisor);
        return proxyFactory.getProxy(beanFactory.getBeanClassLoader());
    }

    /**
     * Hands a call on a standard bean to the @Tenant bean of the current tenant, if any.
     */
    private class TenantRoutingInterceptor implements MethodInterceptor {

        private final Map<String, String> tenantBeans;

        TenantRoutingInterceptor(Map<String, String> tenantBeans) {
            this.tenantBeans = tenantBeans;
        }

        @Override
        public Object invoke(MethodInvocation invocation) throws Throwable {
            Method method = invocation.getMethod();
            String tenantBeanName = method.getDeclaringClass() == Object.class ? null : tenantBeans.get(currentTenantNum());
            if (tenantBeanName == null) {
                return invocation.proceed();
            }
            Object tenantBean = beanFactory.getBean(tenantBeanName);
            Method target = method.getDeclaringClass().isInstance(tenantBean) ? method : sharedMethod(method, tenantBean);
            if (target == null) {
                return invocation.proceed();
            }
            return AopUtils.invokeJoinpointUsingReflection(tenantBean, target, invocation.getArguments());
        }

        private Method sharedMethod(Method method, Object tenantBean) {
            for (Class<?> face : ClassUtils.getAllInterfacesForClassAsSet(tenantBean.getClass())) {
                if (face.isAssignableFrom(method.getDeclaringClass())) {
                    Method candidate = ReflectionUtils.findMethod(face, method.getName(), method.getParameterTypes());
                    if (candidate != null) {
                        return candidate;
                    }
                }
            }
            return null;
        }
    }
}
