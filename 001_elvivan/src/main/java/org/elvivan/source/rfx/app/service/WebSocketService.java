/*
 * Declares how messages reach websocket clients and a cache: send only, send after caching under a
 * separate cache key, or cache only. Each caching form has an overload that takes a timeout and a
 * TimeUnit. The socket key and the cache key are distinct arguments, so one message can go to a
 * socket key and be stored under another key.
 */
package org.elvivan.source.rfx.app.service;

import java.util.concurrent.TimeUnit;

public interface WebSocketService {

    /**
     * 发送websocket消息
     * @param key websocket的key
     * @param message 消息内容
     */
    void sendMessage(String key, Object message);

    /**
     * 发送websocket消息并先缓存
     * @param key websocket的key
     * @param message 消息内容
     * @param cacheKey 缓存key
     */
    void sendMessageSetCache(String key, Object message, String cacheKey);

    /**
     * 发送websocket消息并先缓存
     * @param key websocket的key
     * @param message 消息内容
     * @param cacheKey 缓存key
     * @param timeout 超时时间
     * @param unit 时间间隔单位
     */
    void sendMessageSetCache(String key, Object message, String cacheKey, long timeout, TimeUnit unit);

    /**
     * 设置缓存
     * @param key 缓存key
     * @param message 消息内容
     */
    void setMessageCache(String key, Object message);

    /**
     * 设置缓存
     * @param key 缓存key
     * @param message 消息内容
     * @param timeout 超时时间
     * @param unit 时间间隔单位
     */
    void setMessageCache(String key, Object message, long timeout, TimeUnit unit);
}
