/*
 * Stand-in for the platform's value-list adapter: reads the enabled values of a value set from the
 * stand-in table stub_lov_value. The tenant's own values are returned when it has any, otherwise
 * those of tenant 0 (the platform level).
 */
package org.hzero.boot.platform.lov.adapter.impl;

import java.util.List;
import java.util.stream.Collectors;

import org.hzero.boot.platform.lov.dto.LovValueDTO;
import org.springframework.jdbc.core.JdbcTemplate;

public class DefaultLovAdapter {

    private final JdbcTemplate jdbcTemplate;

    public DefaultLovAdapter(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public List<LovValueDTO> queryLovValue(String lovCode, Long tenantId) {
        long tenant = tenantId == null ? 0L : tenantId;
        List<LovValueDTO> values = jdbcTemplate.query(
                "SELECT lov_code, value, meaning, tenant_id, order_seq FROM stub_lov_value"
                        + " WHERE lov_code = ? AND tenant_id IN (?, 0) AND enabled_flag = 1 ORDER BY order_seq, value",
                (rs, i) -> {
                    LovValueDTO dto = new LovValueDTO();
                    dto.setLovCode(rs.getString("lov_code"));
                    dto.setValue(rs.getString("value"));
                    dto.setMeaning(rs.getString("meaning"));
                    dto.setTenantId(rs.getLong("tenant_id"));
                    dto.setOrderSeq(rs.getInt("order_seq"));
                    return dto;
                }, lovCode, tenant);
        boolean tenantHasOwn = tenant != 0L && values.stream().anyMatch(v -> v.getTenantId() == tenant);
        if (!tenantHasOwn) {
            return values;
        }
        return values.stream().filter(v -> v.getTenantId() == tenant).collect(Collectors.toList());
    }
}
