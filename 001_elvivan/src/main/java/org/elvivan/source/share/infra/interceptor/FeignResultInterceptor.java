/*
 * Advice that runs after any method of a @FeignClient type returns and maps its result. A null or
 * non-ResponseEntity result gives a success result, status 500 raises CommonException with the
 * body, and any other status yields the body.
 */
package org.elvivan.source.share.infra.interceptor;

import io.choerodon.core.exception.CommonException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.hzero.core.util.Results;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * <p>openFeign 类调用返回结果处理</p>
 */
@Aspect
@Component
public class FeignResultInterceptor {
    @SuppressWarnings("unused")
    int SUCCESS = 200;
    /**
     * Only an exact 500 counts as failure; a 404 or 503 falls through to returning the body.
     */
    int ERROR = 500;

    @AfterReturning(pointcut = "@within(org.springframework.cloud.openfeign.FeignClient)", returning = "resultObj")
    public Object afterReturning(JoinPoint proceedingJoinPoint, Object resultObj) {
        if (resultObj == null) {
            return Results.success();
        }
        ResponseEntity<?> result = null;
        if (resultObj instanceof ResponseEntity) {
            result = (ResponseEntity<?>) resultObj;
        }
        if (result == null) {
            return Results.success();
        }
        if (ERROR == result.getStatusCodeValue()) {
            throw new CommonException("error.error_feign", result.getBody());
        }
        return result.getBody();
    }
}
