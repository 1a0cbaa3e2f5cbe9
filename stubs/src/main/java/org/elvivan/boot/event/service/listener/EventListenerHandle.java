/*
 * Stand-in for the event bus's listener contract: a bean the bus (EventSender, or the host's
 * POST /stub/events/{beanName}) hands the events of its subscribed event codes to.
 */
package org.elvivan.boot.event.service.listener;

import org.elvivan.boot.event.infra.wrapper.EventDataWrapper;

public interface EventListenerHandle {

    /**
     * Handles one delivered event.
     *
     * @param eventDataWrapper the event, its data as JSON
     */
    void eventHandle(EventDataWrapper eventDataWrapper);
}
