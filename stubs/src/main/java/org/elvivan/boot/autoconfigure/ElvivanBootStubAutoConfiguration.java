/*
 * Stand-in wiring of the maker's boot libraries (org.elvivan.boot): the in-process event bus and
 * its HTTP delivery, the platform message helper, the purchase-requisition domain service and
 * their feign clients. Default event subscriptions: META-INF/stub-event-subscriptions.properties.
 */
package org.elvivan.boot.autoconfigure;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.elvivan.boot.event.infra.host.StubEventController;
import org.elvivan.boot.event.service.sender.EventSender;
import org.elvivan.boot.platform.message.MessageHelper;
import org.elvivan.boot.platform.message.feign.SpfmMessageRemoteService;
import org.elvivan.boot.pr.app.service.PrManageDomainService;
import org.elvivan.boot.pr.infra.feign.PrChangeRemoteService;
import org.hzero.boot.message.MessageClient;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

@Configuration
@EnableFeignClients(clients = {SpfmMessageRemoteService.class, PrChangeRemoteService.class})
@PropertySource("classpath:META-INF/stub-event-subscriptions.properties")
public class ElvivanBootStubAutoConfiguration {

    @Bean
    public EventSender eventSender(BeanFactory beanFactory, ObjectMapper objectMapper, Environment environment) {
        return new EventSender(beanFactory, objectMapper, environment);
    }

    @Bean
    public StubEventController stubEventController(EventSender eventSender, BeanFactory beanFactory) {
        return new StubEventController(eventSender, beanFactory);
    }

    @Bean
    public MessageHelper messageHelper(SpfmMessageRemoteService spfmMessageRemoteService, MessageClient messageClient) {
        return new MessageHelper(spfmMessageRemoteService, messageClient);
    }

    @Bean
    public PrManageDomainService prManageDomainService(PrChangeRemoteService prChangeRemoteService) {
        return new PrManageDomainService(prChangeRemoteService);
    }
}
