/*
 * Boots the Spring Boot application, with @EnableSrmSource importing the sourcing
 * auto-configuration alongside the usual component scan and auto-configuration.
 */
package org.elvivan.source;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.elvivan.autoconfigure.source.EnableSrmSource;

/**
 * hzero srm srcm
 *
 */
@EnableSrmSource
@SpringBootApplication
public class SrmSourceApplication {
	
    /**
     * 启动类
     *
     * @param args 入参
     */
    public static void main(String[] args) {
        SpringApplication.run(SrmSourceApplication.class, args);
    }
}
