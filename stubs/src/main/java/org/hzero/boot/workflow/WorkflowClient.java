/*
 * Stand-in for the workflow engine client: a started approval (tenant, starter employee, business
 * key, process key, variables) is recorded in the stand-in table stub_workflow_instance and answered
 * as a running process instance with the row id; a revoke marks the running instances of a business
 * key REVOKED. Approval outcomes come in through the project's own approve/reject endpoints.
 */
package org.hzero.boot.workflow;

import java.sql.PreparedStatement;
import java.sql.Statement;

import com.alibaba.fastjson.JSON;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceCreateRequest;
import org.activiti.rest.service.api.runtime.process.ProcessInstanceResponse;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class WorkflowClient {

    private final JdbcTemplate jdbcTemplate;

    public WorkflowClient(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public ResponseEntity<ProcessInstanceResponse> startUp(Long tenantId, String employeeNum, ProcessInstanceCreateRequest request) {
        String variables = JSON.toJSONString(request.getVariables());
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement("INSERT INTO stub_workflow_instance (tenant_id, starter, business_key,"
                    + " process_key, variables, status, start_date) VALUES (?, ?, ?, ?, ?, 'RUNNING', NOW())", Statement.RETURN_GENERATED_KEYS);
            ps.setObject(1, tenantId);
            ps.setString(2, employeeNum);
            ps.setString(3, request.getBusinessKey());
            ps.setString(4, request.getProcessDefinitionKey());
            ps.setString(5, variables);
            return ps;
        }, keyHolder);
        ProcessInstanceResponse response = new ProcessInstanceResponse();
        response.setId(String.valueOf(keyHolder.getKey()));
        response.setBusinessKey(request.getBusinessKey());
        response.setProcessDefinitionKey(request.getProcessDefinitionKey());
        response.setTenantId(tenantId == null ? null : String.valueOf(tenantId));
        response.setVariables(request.getVariables());
        response.setEnded(false);
        response.setSuspended(false);
        response.setCompleted(false);
        return ResponseEntity.ok(response);
    }

    public void procRevokeByBusinessKey(String businessKey, Long tenantId) {
        jdbcTemplate.update("UPDATE stub_workflow_instance SET status = 'REVOKED', end_date = NOW()"
                + " WHERE business_key = ? AND tenant_id = ? AND status = 'RUNNING'", businessKey, tenantId);
    }
}
