/*
 * Stand-in for the import service's row repository: ImportData rows in the stand-in table
 * stub_import_data.
 */
package org.hzero.boot.imported.domain.repository;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;

import org.hzero.boot.imported.domain.entity.ImportData;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class ImportDataRepository {

    private final JdbcTemplate jdbcTemplate;

    public ImportDataRepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public void insert(ImportData row) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO stub_import_data (template_code, batch, tenant_id, sheet_index,"
                    + " data_index, data, data_status, error_msg, creation_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, NOW())",
                    Statement.RETURN_GENERATED_KEYS);
            ps.setString(1, row.getTemplateCode());
            ps.setString(2, row.getBatch());
            ps.setObject(3, row.getTenantId(), Types.BIGINT);
            ps.setObject(4, row.getSheetIndex(), Types.INTEGER);
            ps.setObject(5, row.getDataIndex(), Types.INTEGER);
            ps.setString(6, row.getData());
            ps.setString(7, row.getDataStatus());
            ps.setString(8, row.getErrorMsg());
            return ps;
        }, keyHolder);
        row.setId(keyHolder.getKey() == null ? null : keyHolder.getKey().longValue());
    }

    public void updateStatus(ImportData row) {
        jdbcTemplate.update("UPDATE stub_import_data SET data_status = ?, error_msg = ? WHERE id = ?",
                row.getDataStatus(), row.getErrorMsg(), row.getId());
    }

    public List<ImportData> selectByBatch(String batch) {
        return jdbcTemplate.query("SELECT id, template_code, batch, tenant_id, sheet_index, data_index, data, data_status, error_msg"
                + " FROM stub_import_data WHERE batch = ? ORDER BY sheet_index, data_index", (rs, i) -> {
                    ImportData row = new ImportData();
                    row.setId(rs.getLong("id"));
                    row.setTemplateCode(rs.getString("template_code"));
                    row.setBatch(rs.getString("batch"));
                    row.setTenantId(rs.getObject("tenant_id") == null ? null : rs.getLong("tenant_id"));
                    row.setSheetIndex(rs.getInt("sheet_index"));
                    row.setDataIndex(rs.getInt("data_index"));
                    row.setData(rs.getString("data"));
                    row.setDataStatus(rs.getString("data_status"));
                    row.setErrorMsg(rs.getString("error_msg"));
                    return row;
                }, batch);
    }
}
