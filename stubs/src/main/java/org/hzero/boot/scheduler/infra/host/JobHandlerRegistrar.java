/*
 * Stand-in for the scheduler client's handler discovery: registers each class marked @JobHandler in
 * the application's auto-configuration packages as a bean named by its full class name.
 */
package org.hzero.boot.scheduler.infra.host;

import org.hzero.boot.scheduler.infra.annotation.JobHandler;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public class JobHandlerRegistrar implements BeanDefinitionRegistryPostProcessor {

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
        if (!(registry instanceof BeanFactory) || !AutoConfigurationPackages.has((BeanFactory) registry)) {
            return;
        }
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(JobHandler.class));
        for (String basePackage : AutoConfigurationPackages.get((BeanFactory) registry)) {
            for (BeanDefinition definition : scanner.findCandidateComponents(basePackage)) {
                String name = definition.getBeanClassName();
                if (!registry.containsBeanDefinition(name)) {
                    registry.registerBeanDefinition(name, definition);
                }
            }
        }
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
        // nothing to do after registration
    }
}
