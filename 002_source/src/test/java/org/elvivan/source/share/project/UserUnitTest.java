/*
 * Writes a unit and an employee record for tenant 1903 through JDBC, calls the unit endpoint
 * signed in as that employee's user, and checks that it answers the same unit.
 */
package org.elvivan.source.share.project;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The signed-in user's department is the unit of their employee record (tenant 1903).
 */
class UserUnitTest extends ApiTestSupport {

    @Test
    void aUserGetsTheUnitOfTheirEmployeeRecord() {
        // A user id below one billion taken from nanoTime, so each run signs in as a different
        // user with its own employee record.
        long userId = System.nanoTime() % 1000000000L;
        jdbc.update("INSERT INTO hpfm_unit (tenant_id, company_id, unit_code, unit_name) VALUES (1903, 19031, 'PUR', 'Purchasing')");
        // MAX(unit_id) for the tenant is read as the id of the unit just inserted.
        long unitId = jdbc.queryForObject("SELECT MAX(unit_id) FROM hpfm_unit WHERE tenant_id = 1903", Long.class);
        jdbc.update("INSERT INTO stub_employee (tenant_id, user_id, employee_num, name, unit_id) VALUES (1903, ?, ?, 'Ann', ?)",
                userId, "E" + userId, unitId);
        // The user id is passed only in the request headers, so the endpoint has to find the unit
        // from the signed-in user.
        JsonNode unit = call(HttpMethod.GET, "/v1/1903/unit", null, headers(1903, userId, "SRM"), 200);
        Assertions.assertEquals(unitId, unit.get("unitId").asLong());
        Assertions.assertEquals("Purchasing", unit.get("unitName").asText());
    }
}
