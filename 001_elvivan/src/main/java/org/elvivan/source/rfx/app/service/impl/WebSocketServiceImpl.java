/*
 * Publishes messages to STOMP destinations through SimpMessagingTemplate, and can also store the
 * same payload in Redis as a JSON string, with or without an expiry. In the combined methods the
 * cache write comes first, so a serialization failure throws before any message is sent.
 */
package org.elvivan.source.rfx.app.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.choerodon.core.exception.CommonException;

import java.util.concurrent.TimeUnit;

import org.hzero.core.redis.RedisHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.app.service.WebSocketService;

@Service
public class WebSocketServiceImpl implements WebSocketService {

    @Autowired
    private SimpMessagingTemplate template;
    @Autowired
    private RedisHelper redisHelper;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    public void sendMessage(String topic, Object object) {
        template.convertAndSend(topic, object);
    }

    /**
     * The object is serialized to JSON only for the cache. convertAndSend receives the original
     * object, not that string.
     */
    @Override
    public void sendMessageSetCache(String topic, Object object, String key) {
        try {
            redisHelper.strSet(key, objectMapper.writeValueAsString(object));
        } catch (JsonProcessingException e) {
            throw new CommonException("error.data_invalid", new Object[0]);
        }
        this.sendMessage(topic, object);
    }

    @Override
    public void sendMessageSetCache(String topic, Object value, String key, long expire, TimeUnit timeUnit) {
        try {
            redisHelper.strSet(key, objectMapper.writeValueAsString(value), expire, timeUnit);
        } catch (JsonProcessingException e) {
            throw new CommonException("error.data_invalid", new Object[0]);
        }
        this.sendMessage(topic, value);
    }

    /**
     * Stores the payload only. No message is sent.
     */
    @Override
    public void setMessageCache(String key, Object value) {
        try {
            redisHelper.strSet(key, objectMapper.writeValueAsString(value));
        } catch (JsonProcessingException e) {
            throw new CommonException("error.data_invalid", new Object[0]);
        }
    }

    @Override
    public void setMessageCache(String key, Object value, long expire, TimeUnit timeUnit) {
        try {
            redisHelper.strSet(key, objectMapper.writeValueAsString(value), expire, timeUnit);
        } catch (JsonProcessingException e) {
            throw new CommonException("error.data_invalid", new Object[0]);
        }
    }
}
