/*
 * Stands in for the other servers the sourcing service calls through its Feign clients (srm-mdm,
 * srm-platform, srm-supplier-lifecycle, srm-purchase-cooperation, srm-interface, hzero-file,
 * hzero-workflow, hzero-iam) and the enterprise-credit platform of the amkt client: one small
 * Spring Boot server on its own port (server.port, default 8091) that answers from its own
 * in-memory tables (schema.sql/data.sql).
 */
package org.elvivan.stub.services;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class StubServicesApplication {

    public static void main(String[] args) {
        SpringApplication.run(StubServicesApplication.class, args);
    }
}
