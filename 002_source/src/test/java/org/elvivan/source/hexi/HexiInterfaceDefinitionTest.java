/*
 * Checks the superior-position lookup: an employee on a position with a parent position gets the
 * employee numbers of everyone assigned to that parent, a top position gets an empty list, and
 * leaving out employeeCode is refused with status 400.
 */
package org.elvivan.source.hexi;

import java.util.Arrays;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The workflow engine looks up the holders of the position above an employee's position.
 */
class HexiInterfaceDefinitionTest extends HexiTestSupport {

    @Test
    void superiorPositionHoldersAreFound() {
        long tenantId = 1740;
        // Clears the tenant's positions, employees and assignments so reruns start empty.
        clean(tenantId, "hpfm_position", "hpfm_employee", "hpfm_employee_assign");
        long boss = insert("INSERT INTO hpfm_position (tenant_id, position_code) VALUES (?, 'BOSS')", tenantId);
        // BUYER sits under BOSS through parent_position_id.
        long buyer = insert("INSERT INTO hpfm_position (tenant_id, position_code, parent_position_id) VALUES (?, 'BUYER', ?)", tenantId, boss);
        String employee = "INSERT INTO hpfm_employee (tenant_id, employee_num) VALUES (?, ?)";
        String assign = "INSERT INTO hpfm_employee_assign (tenant_id, employee_id, position_id, primary_position_flag) VALUES (?, ?, ?, ?)";
        insert(assign, tenantId, insert(employee, tenantId, "HX-B1"), boss, 1);
        // HX-B2 holds BOSS as a non-primary position and is still expected among the leaders.
        insert(assign, tenantId, insert(employee, tenantId, "HX-B2"), boss, 0);
        insert(assign, tenantId, insert(employee, tenantId, "HX-E1"), buyer, 1);

        String url = "/v1/1740/hexi/interface-defination/superior-position?employeeCode=";
        JsonNode leaders = hx(HttpMethod.GET, url + "HX-E1", null, tenantId);
        Assertions.assertEquals(Arrays.asList("HX-B1", "HX-B2"), Arrays.asList(leaders.get(0).asText(), leaders.get(1).asText()));
        // BOSS has no parent, so its holder gets an empty list.
        Assertions.assertEquals(0, hx(HttpMethod.GET, url + "HX-B1", null, tenantId).size());
        // Cuts the URL at the question mark to call without employeeCode.
        call(HttpMethod.GET, url.substring(0, url.indexOf('?')), null, hexing(tenantId), 400);
    }
}
