/*
 * Stand-in for the framework's swagger set-up: one springfox Docket over the program's controllers,
 * which the project's *SwaggerApiConfig classes take to add their tags; the registration of the
 * ExtraDataManager beans' extra data (ExtraDataRegistration).
 */
package io.choerodon.swagger.docket;

import io.choerodon.swagger.swagger.extra.ExtraDataManager;
import io.choerodon.swagger.swagger.extra.ExtraDataRegistration;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
public class SwaggerDocketConfiguration {

    @Bean
    @ConditionalOnMissingBean(Docket.class)
    public Docket docket() {
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(RequestHandlerSelectors.basePackage("org.elvivan")).build();
    }

    @Bean
    public ExtraDataRegistration extraDataRegistration(ObjectProvider<ExtraDataManager> managers, RestTemplateBuilder builder,
            @Value("http://localhost:${stub.services.port:8091}/stub/registry/routes") String routesUrl) {
        return new ExtraDataRegistration(managers, builder.build(), routesUrl);
    }
}
