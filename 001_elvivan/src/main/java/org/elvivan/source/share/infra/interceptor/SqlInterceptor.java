/*
 * Holds around-advice matching MyBatis InsertMapper.insert executions and a walker over an
 * object's fields, with a javax Validator injected.
 */
package org.elvivan.source.share.infra.interceptor;

import java.lang.reflect.Field;

import javax.validation.Validator;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.springframework.beans.factory.annotation.Autowired;

public class SqlInterceptor {

    @Autowired
    private Validator validator;

    @Around(value = "execution(* io.choerodon.mybatis.common.base.insert.InsertMapper.insert(..))")
    public  void objectValid(ProceedingJoinPoint joinPoint){

    }

    /**
     * Inherited fields are not visited, since getDeclaredFields covers only the runtime class.
     */
    public void customizeValid(Object object){
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields){

        }
    }



}
