/*
 * Stand-in for the report service's template detail repository (report stand-in): selectOne by the
 * non-null fields of the example, from stub_report_template_dtl.
 */
package org.hzero.report.domain.repository;

import java.util.ArrayList;
import java.util.List;

import org.hzero.report.domain.entity.TemplateDtl;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Looks up one stub_report_template_dtl row by whichever of id, template id and lang the example
 * sets.
 */
public class TemplateDtlRepository {

    private final JdbcTemplate jdbcTemplate;

    public TemplateDtlRepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * @return the detail matching the example's set fields, or null
     */
    public TemplateDtl selectOne(TemplateDtl example) {
        StringBuilder sql = new StringBuilder("SELECT template_dtl_id, template_id, lang, template_url FROM stub_report_template_dtl WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        if (example.getTemplateDtlId() != null) {
            sql.append(" AND template_dtl_id = ?");
            args.add(example.getTemplateDtlId());
        }
        if (example.getTemplateId() != null) {
            sql.append(" AND template_id = ?");
            args.add(example.getTemplateId());
        }
        if (example.getLang() != null) {
            sql.append(" AND lang = ?");
            args.add(example.getLang());
        }
        List<TemplateDtl> found = jdbcTemplate.query(sql.toString(), (rs, i) -> new TemplateDtl()
                .setTemplateDtlId(rs.getLong("template_dtl_id"))
                .setTemplateId(rs.getLong("template_id"))
                .setLang(rs.getString("lang"))
                .setTemplateUrl(rs.getString("template_url")), args.toArray());
        // Two or more matches throw IllegalStateException here, where a MyBatis selectOne throws
        // TooManyResultsException.
        if (found.size() > 1) {
            throw new IllegalStateException("more than one report template detail matches template " + example.getTemplateId());
        }
        return found.isEmpty() ? null : found.get(0);
    }
}
