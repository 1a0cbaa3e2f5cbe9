/*
 * Stand-in for the event bus's delivery wrapper: what an EventListenerHandle receives, the fired
 * event's data serialised as JSON.
 */
package org.elvivan.boot.event.infra.wrapper;

public class EventDataWrapper {

    private final String data;

    public EventDataWrapper(String data) {
        this.data = data;
    }

    /**
     * @return the event data as JSON text
     */
    public String getData() {
        return data;
    }
}
