/*
 * Stand-in for the platform's value-list aspect: after a method marked @ProcessLovValue returns,
 * hands its result and target paths to LovValueHandle.
 */
package org.hzero.boot.platform.lov.handler;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.springframework.core.annotation.Order;

@Aspect
@Order(10)
public class ProcessLovValueAspect {

    private final LovValueHandle lovValueHandle;

    public ProcessLovValueAspect(LovValueHandle lovValueHandle) {
        this.lovValueHandle = lovValueHandle;
    }

    @Around("@annotation(processLovValue)")
    public Object around(ProceedingJoinPoint joinPoint, ProcessLovValue processLovValue) throws Throwable {
        Object result = joinPoint.proceed();
        lovValueHandle.process(processLovValue.targetField(), result);
        return result;
    }
}
