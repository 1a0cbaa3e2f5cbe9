/*
 * Stand-in for the framework's self-proxy access: self() answers the Spring bean of the implementing
 * object (its AOP proxy when it is advised), so calls through it get transactions and other advice.
 * The bean is looked up in the ApplicationContext by the implementing class and matched to this
 * object; without a context or bean the object itself is answered.
 */
package org.hzero.core.base;

import java.util.LinkedHashSet;
import java.util.Set;

import io.choerodon.core.convertor.ApplicationContextHelper;
import org.springframework.aop.TargetSource;
import org.springframework.aop.framework.Advised;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;

public interface AopProxy<T> {

    @SuppressWarnings("unchecked")
    default T self() {
        ApplicationContext context = ApplicationContextHelper.getContext();
        if (context == null) {
            return (T) this;
        }
        // The implementing class finds class-based proxies; its interfaces find interface-based ones.
        Set<String> names = new LinkedHashSet<>();
        for (String name : context.getBeanNamesForType(getClass())) {
            names.add(name);
        }
        if (names.isEmpty()) {
            for (Class<?> type : ClassUtils.getAllInterfacesForClassAsSet(getClass())) {
                if (type != AopProxy.class) {
                    for (String name : context.getBeanNamesForType(type)) {
                        names.add(name);
                    }
                }
            }
        }
        for (String name : names) {
            Object bean = context.getBean(name);
            Object target = bean;
            try {
                while (target instanceof Advised && target != this) {
                    TargetSource targetSource = ((Advised) target).getTargetSource();
                    target = targetSource.getTarget();
                }
            } catch (Exception e) {
                continue;
            }
            if (target == this) {
                return (T) bean;
            }
        }
        return (T) this;
    }
}
