/*
 * Boots the Spring application, with the source module switched on by @EnableSrmSource on top of
 * Spring Boot auto-configuration.
 */
package org.elvivan.source;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.elvivan.autoconfigure.source.EnableSrmSource;

@EnableSrmSource
@SpringBootApplication
public class HexiSrmSourceApplication {

    public static void main(String[] args) {
        SpringApplication.run(HexiSrmSourceApplication.class, args);
    }
}
