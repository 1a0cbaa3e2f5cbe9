/*
 * Stands in for the interface service srm-interface, which sends source results on to the ERP
 * systems (SAP by tenant parameter, EBS by tenant path). Each call is kept as a batch with its
 * lines (sitf_export_batch, sitf_export_line); each result gets an ERP number (the one it already
 * had in that system when sent again) or, missing what an ERP document needs, an error remark.
 * The answer is the JSON text the sourcing service reads back: documentCode, responseStatus,
 * responseMessage and itfBaseBOS with resultId, erpNum, syncStatus (SUCCESS/ERROR), errorRemark.
 */
package org.elvivan.stub.services.itf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.firstLong;
import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/v1")
public class InterfaceExportController {

    private final TableStore store;

    private final ObjectMapper objectMapper;

    public InterfaceExportController(TableStore store, ObjectMapper objectMapper) {
        this.store = store;
        this.objectMapper = objectMapper;
    }

    @PostMapping("/source-result-exps/export/result")
    @Transactional(rollbackFor = Exception.class)
    public String exportSap(@RequestBody List<Map<String, Object>> results,
                            @RequestParam(value = "tenant", required = false) Long tenant) throws JsonProcessingException {
        return export("SAP", tenant, results);
    }

    @PostMapping("/{organizationId}/source-result-ebs-exps")
    @Transactional(rollbackFor = Exception.class)
    public String exportEbs(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> results) throws JsonProcessingException {
        return export("EBS", organizationId, results);
    }

    private String export(String systemType, Long tenantId, List<Map<String, Object>> results) throws JsonProcessingException {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (tenantId == null || results == null || results.isEmpty()) {
            answer.put("responseStatus", "ERROR");
            answer.put("responseMessage", tenantId == null ? "tenant is required" : "no source results to send");
            answer.put("itfBaseBOS", new ArrayList<>());
            return objectMapper.writeValueAsString(answer);
        }
        long batchId = store.insert("sitf_export_batch", "batch_id",
                params("tenantId", tenantId, "systemType", systemType, "lineCount", results.size()));
        String documentCode = String.format("%s-%06d", systemType, batchId);
        store.execute("UPDATE sitf_export_batch SET document_code = :code WHERE batch_id = :id", params("code", documentCode, "id", batchId));
        List<Map<String, Object>> feedback = new ArrayList<>();
        int accepted = 0;
        for (Map<String, Object> result : results) {
            Long resultId = firstLong(result, "resultId");
            String error = missingFields(result);
            Map<String, Object> line = params("batchId", batchId, "tenantId", tenantId, "systemType", systemType,
                    "resultId", resultId, "payload", objectMapper.writeValueAsString(result));
            String erpNum = null;
            if (error == null) {
                Map<String, Object> earlier = store.one("SELECT erp_num FROM sitf_export_line WHERE tenant_id = :tenantId"
                                + " AND system_type = :systemType AND result_id = :resultId AND sync_status = 'SUCCESS' ORDER BY line_id",
                        params("tenantId", tenantId, "systemType", systemType, "resultId", resultId));
                erpNum = earlier == null ? null : (String) earlier.get("erpNum");
                line.put("syncStatus", "SUCCESS");
                accepted++;
            } else {
                line.put("syncStatus", "ERROR");
                line.put("errorRemark", error);
            }
            long lineId = store.insert("sitf_export_line", "line_id", line);
            if (error == null && erpNum == null) {
                erpNum = String.format("%s%08d", systemType, lineId);
            }
            store.execute("UPDATE sitf_export_line SET erp_num = :erpNum WHERE line_id = :id", params("erpNum", erpNum, "id", lineId));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("resultId", resultId);
            item.put("erpNum", erpNum);
            item.put("syncStatus", line.get("syncStatus"));
            item.put("errorRemark", error);
            feedback.add(item);
        }
        answer.put("documentCode", documentCode);
        answer.put("responseStatus", "SUCCESS");
        answer.put("responseMessage", accepted + " of " + results.size() + " source results accepted");
        answer.put("itfBaseBOS", feedback);
        return objectMapper.writeValueAsString(answer);
    }

    /**
     * What the ERP document can't be made without: the result id, the supplier and the price.
     */
    private static String missingFields(Map<String, Object> result) {
        List<String> missing = new ArrayList<>();
        for (String field : new String[]{"resultId", "supplierCompanyId", "unitPrice"}) {
            if (result.get(field) == null) {
                missing.add(field);
            }
        }
        return missing.isEmpty() ? null : "missing " + String.join(", ", missing);
    }
}
