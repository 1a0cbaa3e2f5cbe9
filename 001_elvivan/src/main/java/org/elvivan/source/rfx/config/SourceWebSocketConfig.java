/*
 * Enables STOMP messaging over WebSocket with Spring's in-memory simple broker. Clients connect at
 * /ssrc-stomp with a SockJS fallback, send to destinations prefixed /ssrc that go to application
 * handlers, and subscribe to /topic destinations served by the broker.
 */
package org.elvivan.source.rfx.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

@Configuration
@EnableWebSocketMessageBroker
public class SourceWebSocketConfig implements WebSocketMessageBrokerConfigurer {

    /**
     * This is bound from the ssrc.stomp.allowed-origins property, with Spring splitting a
     * comma-separated value into the array. It limits which browser origins may open the endpoint.
     */
    @Value("${ssrc.stomp.allowed-origins:}")
    private String[] allowedOrigins;

    @Override
    public void configureMessageBroker(MessageBrokerRegistry config) {
        config.enableSimpleBroker("/topic", "/topic/rank");
        // Messages sent to /ssrc destinations are routed to application message-handling methods
        // rather than straight to the broker.
        config.setApplicationDestinationPrefixes("/ssrc");
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        registry.addEndpoint("/ssrc-stomp").setAllowedOrigins(allowedOrigins).withSockJS();
    }
}
