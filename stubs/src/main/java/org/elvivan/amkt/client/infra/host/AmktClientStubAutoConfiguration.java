/*
 * Stand-in wiring of the enterprise-credit platform client (org.elvivan.amkt.client): its settings,
 * its services reaching the platform at amkt.client.base-url, the enterprise-event feign client,
 * and the message pull task: MessageScheduleTaskServiceImpl (in the program, outside its scan) is
 * made a bean when the program has a STOMP message broker (its messageBrokerTaskScheduler), and
 * every MessageScheduleTaskService is started at the program's start (it runs when
 * amkt.client.schedule.enabled) and stopped at its stop.
 */
package org.elvivan.amkt.client.infra.host;

import org.elvivan.amkt.client.infra.feign.ClientEnterpriseEventService;
import org.elvivan.amkt.client.infra.properties.AmktClientProperties;
import org.elvivan.amkt.client.service.AmktPlatformClient;
import org.elvivan.amkt.client.service.ClientInterfaceService;
import org.elvivan.amkt.client.service.EnterpriseCreditService;
import org.elvivan.amkt.client.service.EnterpriseMessageService;
import org.elvivan.amkt.client.service.MessageScheduleTaskService;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.SmartLifecycle;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ClassUtils;

@Configuration
@EnableConfigurationProperties(AmktClientProperties.class)
@EnableFeignClients(clients = ClientEnterpriseEventService.class)
public class AmktClientStubAutoConfiguration {

    static final String MESSAGE_TASK_IMPL = "org.elvivan.amkt.client.service.impl.MessageScheduleTaskServiceImpl";
    static final String BROKER_SCHEDULER = "messageBrokerTaskScheduler";
    static final String MESSAGE_TASK_NAME = "amktEnterpriseMessageTask";

    @Bean
    public AmktPlatformClient amktPlatformClient(RestTemplateBuilder restTemplateBuilder, AmktClientProperties properties) {
        return new AmktPlatformClient(restTemplateBuilder.build(), properties);
    }

    @Bean
    public ClientInterfaceService clientInterfaceService(AmktPlatformClient amktPlatformClient) {
        return new ClientInterfaceService(amktPlatformClient);
    }

    @Bean
    public EnterpriseCreditService enterpriseCreditService(AmktPlatformClient amktPlatformClient) {
        return new EnterpriseCreditService(amktPlatformClient);
    }

    @Bean
    public EnterpriseMessageService enterpriseMessageService(AmktPlatformClient amktPlatformClient) {
        return new EnterpriseMessageService(amktPlatformClient);
    }

    @Bean
    public static BeanDefinitionRegistryPostProcessor messageScheduleTaskRegistrar() {
        return new BeanDefinitionRegistryPostProcessor() {
            @Override
            public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
                if (!registry.containsBeanDefinition(BROKER_SCHEDULER)
                        || !ClassUtils.isPresent(MESSAGE_TASK_IMPL, getClass().getClassLoader())) {
                    return;
                }
                for (String name : registry.getBeanDefinitionNames()) {
                    if (MESSAGE_TASK_IMPL.equals(registry.getBeanDefinition(name).getBeanClassName())) {
                        // scanned by the program: it still has to wait for the scheduler
                        registry.getBeanDefinition(name).setDependsOn(BROKER_SCHEDULER);
                        return;
                    }
                }
                RootBeanDefinition definition = new RootBeanDefinition(MESSAGE_TASK_IMPL);
                // the scheduler's factory method declares TaskScheduler: made first, it is found by its class
                definition.setDependsOn(BROKER_SCHEDULER);
                registry.registerBeanDefinition("messageScheduleTaskServiceImpl", definition);
            }

            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
            }
        };
    }

    @Bean
    public SmartLifecycle messageScheduleTaskStarter(ObjectProvider<MessageScheduleTaskService> taskServices) {
        return new SmartLifecycle() {
            private volatile boolean running;

            @Override
            public void start() {
                taskServices.orderedStream().forEach(service -> service.startScheduleTask(MESSAGE_TASK_NAME));
                running = true;
            }

            @Override
            public void stop() {
                taskServices.orderedStream().forEach(service -> service.stopScheduleTask(MESSAGE_TASK_NAME));
                running = false;
            }

            @Override
            public boolean isRunning() {
                return running;
            }
        };
    }
}
