/*
 * Stand-in for the event bus client: an in-process bus. fireEvent serialises the event data to
 * JSON and delivers it to the EventListenerHandle beans that setting
 * stub.event.subscriptions.<EVENT_CODE> (bean names, comma-separated) subscribes to the event
 * code. Delivery runs on the bus's own thread, after the caller's transaction commits (at once when
 * there is none), under the firing user; a rolled-back transaction delivers nothing.
 */
package org.elvivan.boot.event.service.sender;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;
import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.core.env.Environment;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class EventSender implements DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventSender.class);

    public static final String SUBSCRIPTION_PREFIX = "stub.event.subscriptions.";

    private final BeanFactory beanFactory;
    private final ObjectMapper objectMapper;
    private final Environment environment;
    private final ExecutorService executor;

    public EventSender(BeanFactory beanFactory, ObjectMapper objectMapper, Environment environment) {
        this.beanFactory = beanFactory;
        this.objectMapper = objectMapper;
        this.environment = environment;
        CustomizableThreadFactory threadFactory = new CustomizableThreadFactory("stub-event-bus-");
        threadFactory.setDaemon(true);
        this.executor = Executors.newSingleThreadExecutor(threadFactory);
    }

    /**
     * Fires an event to the handlers subscribed to its event code.
     *
     * @param category  event category
     * @param eventCode event code, the subscription key
     * @param tenantId  tenant the event is fired under
     * @param action    action of the event
     * @param data      event data, delivered as JSON
     */
    public void fireEvent(String category, String eventCode, Long tenantId, String action, Object data) {
        String json;
        try {
            json = objectMapper.writeValueAsString(data);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("error.event.data_not_serializable: " + eventCode, e);
        }
        String[] handlers = environment.getProperty(SUBSCRIPTION_PREFIX + eventCode, String[].class, new String[0]);
        LOGGER.info("Event {}/{} fired (tenant {}, action {}) to {} handler(s)", category, eventCode, tenantId,
                action, handlers.length);
        if (handlers.length == 0) {
            return;
        }
        CustomUserDetails firingUser = DetailsHelper.getUserDetails();
        Runnable delivery = () -> executor.execute(() -> {
            DetailsHelper.setCustomUserDetails(firingUser);
            for (String handler : handlers) {
                try {
                    deliver(handler.trim(), json);
                } catch (RuntimeException e) {
                    LOGGER.error("Event {} not handled by {}", eventCode, handler, e);
                } finally {
                    DetailsHelper.setCustomUserDetails(firingUser);
                }
            }
            DetailsHelper.setCustomUserDetails(null);
        });
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    delivery.run();
                }
            });
        } else {
            delivery.run();
        }
    }

    /**
     * Runs one handler on event data, as the bus delivers it.
     *
     * @param beanName name of an EventListenerHandle bean
     * @param data     event data as JSON
     */
    public void deliver(String beanName, String data) {
        EventListenerHandle handler = beanFactory.getBean(beanName, EventListenerHandle.class);
        handler.eventHandle(new EventDataWrapper(data));
    }

    @Override
    public void destroy() {
        executor.shutdown();
    }
}
