/*
 * Spring AOP aspect that runs PriceShieldUtil.priceShield on the value returned by any method
 * annotated with ProcessPriceShield.
 */
package org.elvivan.source.bid.infra.interpector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.elvivan.source.bid.infra.util.PriceShieldUtil;

@Aspect
@Component
public class PriceShieldInterceptor {


    /**
     * 对带有ProcessPriceShield注解的方法的返回值进行价格脱敏
     * @param proceedingJoinPoint 切点
     * @param result 方法返回值
     * @return 脱敏后的返回值
     */
    @AfterReturning(pointcut = "@annotation(org.elvivan.source.bid.infra.annotation.ProcessPriceShield)", returning = "result")
    public Object afterReturning(JoinPoint proceedingJoinPoint, Object result) {
        // Null results are skipped. After-returning advice cannot swap the caller's result, so
        // masking takes effect only through changes made to this object.
        if(result!=null){
            PriceShieldUtil.priceShield(result);
        }
        return result;
    }

}
