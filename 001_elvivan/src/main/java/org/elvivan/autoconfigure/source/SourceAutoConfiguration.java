package org.elvivan.autoconfigure.source;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 寻源自动装配：扫描寻源服务及其客户端的组件、Mapper 与 Feign 客户端
 *
 */
@Configuration
@EnableAsync
@ComponentScan({"org.elvivan.source", "org.elvivan.amkt"})
@MapperScan(basePackages = "org.elvivan.source.**.infra.mapper")
@EnableFeignClients(basePackages = {"org.elvivan.source", "org.elvivan.amkt"})
public class SourceAutoConfiguration {
}
