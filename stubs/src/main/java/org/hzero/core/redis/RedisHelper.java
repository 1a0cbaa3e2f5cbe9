/*
 * Stand-in for the framework's Redis helper, over Spring Data Redis's StringRedisTemplate: string
 * values, hashes, key removal and JSON (Jackson) for values kept as text.
 */
package org.hzero.core.redis;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.choerodon.core.exception.CommonException;
import org.springframework.data.redis.core.StringRedisTemplate;

public class RedisHelper {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private final StringRedisTemplate redisTemplate;

    public RedisHelper(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public void strSet(String key, String value) {
        redisTemplate.opsForValue().set(key, value);
    }

    public void strSet(String key, String value, long expire, TimeUnit timeUnit) {
        redisTemplate.opsForValue().set(key, value, expire, timeUnit);
    }

    /**
     * @return the value, or null when the key is absent
     */
    public String strGet(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    /**
     * @return the value read from its JSON text as the given type, or null when the key is absent
     */
    public <T> T strGet(String key, Class<T> type) {
        String value = strGet(key);
        if (value == null) {
            return null;
        }
        try {
            return OBJECT_MAPPER.readValue(value, type);
        } catch (IOException e) {
            throw new CommonException(e.getMessage());
        }
    }

    public Boolean delKey(String key) {
        return redisTemplate.delete(key);
    }

    public void hshPut(String key, String hashKey, String value) {
        redisTemplate.opsForHash().put(key, hashKey, value);
    }

    public void hshDelete(String key, Object... hashKeys) {
        redisTemplate.opsForHash().delete(key, hashKeys);
    }

    /**
     * @return all fields of the hash, empty when the key is absent
     */
    public Map<String, String> hshGetAll(String key) {
        Map<String, String> result = new LinkedHashMap<>();
        redisTemplate.opsForHash().entries(key)
                .forEach((field, value) -> result.put(String.valueOf(field), value == null ? null : String.valueOf(value)));
        return result;
    }

    public String toJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new CommonException(e.getMessage());
        }
    }
}
