/*
 * Stands in for the workflow service hzero-workflow: starting a process instance for a tenant.
 * Each start is kept (hwfl_process_instance) with its definition, business key, starting employee
 * and variables, and answered as the started instance.
 */
package org.elvivan.stub.services.workflow;

import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.elvivan.stub.services.support.Answers;
import org.elvivan.stub.services.support.TableStore;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.params;

/**
 * Starts a workflow process instance for a tenant, refusing with Answers.failed when
 * processDefinitionId lacks text. It stores the row with the text before the first colon as
 * processKey ("k:1:5" gives "k"), status RUNNING and variables as JSON text. It then reads the row
 * back by the generated key and answers it with id and the original variables object.
 */
@RestController
public class WorkflowController {

    private final TableStore store;

    private final ObjectMapper objectMapper;

    public WorkflowController(TableStore store, ObjectMapper objectMapper) {
        this.store = store;
        this.objectMapper = objectMapper;
    }

    /**
     * The definition id reads key:version:id; the instance starts RUNNING.
     */
    @PostMapping("/v1/{organizationId}/process/instance/start-up")
    public ResponseEntity<Object> startUp(@PathVariable Long organizationId, @RequestParam("employeeNum") String employeeNum,
                                          @RequestBody Map<String, Object> request) throws JsonProcessingException {
        String definitionId = (String) request.get("processDefinitionId");
        if (!StringUtils.hasText(definitionId)) {
            return Answers.failed("error.process_definition.not_found", "processDefinitionId is required");
        }
        Object variables = request.get("variables");
        long instanceId = store.insert("hwfl_process_instance", "instance_id", params("tenantId", organizationId,
                "processDefinitionId", definitionId, "processKey", definitionId.split(":")[0], "businessKey", request.get("businessKey"),
                "starter", employeeNum, "status", "RUNNING", "variables", variables == null ? null : objectMapper.writeValueAsString(variables)));
        Map<String, Object> instance = store.one("SELECT * FROM hwfl_process_instance WHERE instance_id = :id", params("id", instanceId));
        instance.put("id", instanceId);
        instance.put("variables", variables);
        return ResponseEntity.ok(instance);
    }
}
