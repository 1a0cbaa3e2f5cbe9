/*
 * Stand-in for the event bus host's delivery: POST /stub/events/{beanName} with the event data
 * (JSON) as body runs that EventListenerHandle bean on it, as the bus would; 404 when no such
 * handler bean exists.
 */
package org.elvivan.boot.event.infra.host;

import org.elvivan.boot.event.service.listener.EventListenerHandle;
import org.elvivan.boot.event.service.sender.EventSender;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class StubEventController {

    private final EventSender eventSender;
    private final BeanFactory beanFactory;

    public StubEventController(EventSender eventSender, BeanFactory beanFactory) {
        this.eventSender = eventSender;
        this.beanFactory = beanFactory;
    }

    @PostMapping("/stub/events/{beanName}")
    public ResponseEntity<Void> deliver(@PathVariable("beanName") String beanName, @RequestBody String data) {
        if (!beanFactory.containsBean(beanName) || !beanFactory.isTypeMatch(beanName, EventListenerHandle.class)) {
            return ResponseEntity.notFound().build();
        }
        eventSender.deliver(beanName, data);
        return ResponseEntity.noContent().build();
    }
}
