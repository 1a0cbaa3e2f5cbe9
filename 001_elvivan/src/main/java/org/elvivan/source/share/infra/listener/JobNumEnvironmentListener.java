/*
 * Environment post-processor that stops the srm-source service at startup, after printing a
 * banner, when it is launched from outside its packaged jar. The first pass that gets past the
 * spring.config.name check without exiting clears a static flag, so later passes in the same JVM
 * never exit.
 */
package org.elvivan.source.share.infra.listener;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.Ordered;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class JobNumEnvironmentListener implements EnvironmentPostProcessor, Ordered   {

    private String SPRING_CONFIG_NAME = "spring.config.name";
    private String SPRING_APPLICATION_NAME = "spring.application.name";
    private String SERVICE_NAME = "srm-source";
    private static boolean flag = true;

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        // An environment that already sets spring.config.name is left alone, and returning here
        // also leaves the flag set.
        if (!StringUtils.isEmpty(environment.getProperty(SPRING_CONFIG_NAME))){
            return;
        }

        if ( SERVICE_NAME.equals(environment.getProperty(SPRING_APPLICATION_NAME)) && isLocal() && flag ) {
            System.err.println("\n===================================================================================================\n"
                    + "============================= local no job number / 本地服务必须带工号 ============================="
                    + "\n===================================================================================================\n");

            // The exit status is zero, and flag stays true because this call does not return.
            System.exit(0);
        }
        flag = false;
    }

    private boolean isLocal(){
        // Looking up the empty resource name gives the classpath root. When running from
        // srm-source.jar, that path contains the jar name and the run counts as non-local; any
        // other path counts as local.
        String path = ClassUtils.getDefaultClassLoader().getResource("").getPath();
        System.out.println("currentProjectPath : " + path);
        if (StringUtils.isNotEmpty(path) && path.contains("srm-source.jar")){
            return  false;
        }
        return true;
    }


    @Override
    public int getOrder() {
        // Eleven slots after the highest precedence, so it runs ahead of post-processors with
        // larger order values.
        return Ordered.HIGHEST_PRECEDENCE + 11;
    }




}
