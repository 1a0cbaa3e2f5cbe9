/*
 * Stand-in for the framework's static access to the running ApplicationContext: registered as a bean
 * by StubCoreAutoConfiguration, it keeps the context it is given.
 */
package io.choerodon.core.convertor;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextHelper implements ApplicationContextAware {

    private static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        ApplicationContextHelper.context = applicationContext;
    }

    /**
     * @return the running context, or null before the program has started
     */
    public static ApplicationContext getContext() {
        return context;
    }
}
