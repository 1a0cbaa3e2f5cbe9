/*
 * Declares before-advice on MyBatis InsertMapper.insert executions and a field walker over an
 * object's fields. It also declares a private pointcut on DataImportExecute.batchImportData for
 * batch imports, with a bean Validator injected alongside.
 */
package org.elvivan.source.share.infra.interceptor;

import java.lang.reflect.Field;

import javax.validation.Validator;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Importnterceptor {

    @Autowired
    private Validator validator;

    /**
     * 保存单个对象方法
     */
    @Before(value = "execution(* io.choerodon.mybatis.common.base.insert.InsertMapper.insert(..))")
    public  void objectValid(ProceedingJoinPoint joinPoint){

}

    /**
     * getDeclaredFields returns only fields declared on the runtime class itself, not inherited
     * ones.
     */
    public void customizeValid(Object object){
         Field[] fields = object.getClass().getDeclaredFields();
         for (Field field : fields){

         }
    }


    //切点，批量导入数据
    @Pointcut("execution(private void org.hzero.boot.imported.infra.execute.DataImportExecute.batchImportData(List, IBatchImportService)")
    private void point(){}

}
