/*
 * Stand-in for the report service's template repository (report stand-in): selectOne by the
 * non-null fields of the example, from stub_report_template.
 */
package org.hzero.report.domain.repository;

import java.util.ArrayList;
import java.util.List;

import org.hzero.report.domain.entity.Template;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Looks up one stub_report_template row by whichever of id, tenant and code the example sets.
 */
public class TemplateRepository {

    private final JdbcTemplate jdbcTemplate;

    public TemplateRepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * @return the template matching the example's set fields, or null
     */
    public Template selectOne(Template example) {
        StringBuilder sql = new StringBuilder("SELECT template_id, tenant_id, template_code, template_name FROM stub_report_template WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        if (example.getTemplateId() != null) {
            sql.append(" AND template_id = ?");
            args.add(example.getTemplateId());
        }
        if (example.getTenantId() != null) {
            sql.append(" AND tenant_id = ?");
            args.add(example.getTenantId());
        }
        if (example.getTemplateCode() != null) {
            sql.append(" AND template_code = ?");
            args.add(example.getTemplateCode());
        }
        // A NULL template_id or tenant_id reads back as 0 through getLong, where a MyBatis mapper
        // would give null.
        List<Template> found = jdbcTemplate.query(sql.toString(), (rs, i) -> new Template()
                .setTemplateId(rs.getLong("template_id"))
                .setTenantId(rs.getLong("tenant_id"))
                .setTemplateCode(rs.getString("template_code"))
                .setTemplateName(rs.getString("template_name")), args.toArray());
        if (found.size() > 1) {
            throw new IllegalStateException("more than one report template matches " + example.getTemplateCode());
        }
        return found.isEmpty() ? null : found.get(0);
    }
}
