/*
 * Configures STOMP messaging over WebSocket with a SockJS fallback. Subscriptions under /topic and
 * /topic/rank go to an in-memory broker. Client messages prefixed /ssrc go to application handler
 * methods. Clients connect at /ssrc-stomp, limited to the configured origins.
 */
package org.elvivan.source.rfx.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

@EnableWebSocketMessageBroker
@Configuration
public class WebSocketConfig implements WebSocketMessageBrokerConfigurer {

    /**
     * Comma-separated origins from the ssrc.stomp.allowed-origins property; the default after the
     * colon is empty.
     */
    @Value("${ssrc.stomp.allowed-origins:}")
    private String[] allowedOrigins;

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {

        //enableSimpleBroker，配置简单消息代理处理的目的地前缀
        //setApplicationDestinationPrefixes，以/ssrc开头的消息会路由到应用的消息处理方法
        registry.enableSimpleBroker("/topic","/topic/rank");
        registry.setApplicationDestinationPrefixes("/ssrc");
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {

        // The SockJS fallback lets browsers without native WebSocket support connect to the same
        // endpoint.
        registry.addEndpoint("/ssrc-stomp").setAllowedOrigins(allowedOrigins).withSockJS();
    }
}
