/*
 * Stand-in for the platform's code-rule service: each call gives a new code for the rule, made of
 * the rule code's last segment, the current date (yyyyMMdd) and a per-rule, per-day counter kept
 * in Redis (INCR), e.g. SSRC.BID_NUM -> BID_NUM202612180001.
 */
package org.hzero.boot.platform.code.builder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;

public class CodeRuleBuilder {

    private static final String KEY_PREFIX = "stub:code-rule:";

    private final StringRedisTemplate redisTemplate;

    public CodeRuleBuilder(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * @param ruleCode    rule code
     * @param variableMap rule variables (not used by the stand-in's rule)
     * @return new code
     */
    public String generateCode(String ruleCode, Map<String, String> variableMap) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String key = KEY_PREFIX + ruleCode + ":" + day;
        Long counter = redisTemplate.opsForValue().increment(key);
        if (counter != null && counter == 1L) {
            redisTemplate.expire(key, 2, TimeUnit.DAYS);
        }
        String prefix = ruleCode.substring(ruleCode.lastIndexOf('.') + 1);
        return prefix + day + String.format("%04d", counter);
    }
}
