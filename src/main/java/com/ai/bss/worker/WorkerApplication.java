/*
 * Starts the Spring Boot application, whose auto-configuration and component scan cover
 * com.ai.bss.worker and its subpackages.
 */
package com.ai.bss.worker;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class WorkerApplication {

    public static void main(String[] args) {
        SpringApplication.run(WorkerApplication.class, args);
    }
}
