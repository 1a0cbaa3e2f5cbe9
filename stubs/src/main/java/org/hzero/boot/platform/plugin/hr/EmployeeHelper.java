/*
 * Stand-in for the platform's HR plug-in: the employee of a user, read from the stand-in table
 * stub_employee (user_id, tenant_id, employee_id, employee_num, name, unit_id).
 */
package org.hzero.boot.platform.plugin.hr;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public class EmployeeHelper {

    private static JdbcTemplate jdbcTemplate;

    public EmployeeHelper(JdbcTemplate jdbcTemplate) {
        EmployeeHelper.jdbcTemplate = jdbcTemplate;
    }

    /**
     * @return the employee number of the user in the tenant, or null when the user has no employee
     */
    public static String getEmployeeNum(Long userId, Long tenantId) {
        if (jdbcTemplate == null || userId == null) {
            return null;
        }
        List<String> nums = jdbcTemplate.queryForList(
                "SELECT employee_num FROM stub_employee WHERE user_id = ? AND tenant_id = ? ORDER BY employee_id",
                String.class, userId, tenantId == null ? 0L : tenantId);
        return nums.isEmpty() ? null : nums.get(0);
    }
}
