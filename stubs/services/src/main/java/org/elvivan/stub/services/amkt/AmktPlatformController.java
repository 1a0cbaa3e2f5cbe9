/*
 * Stands in for the enterprise-credit platform the amkt client calls (paths under /amkt/v1, as the
 * client in stubs/ sends them): the tenant's registered client, the risk scan of a company, the
 * relationship graph of companies, and the pending risk messages of a client (next, delete). Data:
 * the amkt_* tables. Every answer is {success, code ("00000" when done), msg, data}; the credit
 * queries hand their data as JSON text.
 */
package org.elvivan.stub.services.amkt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.firstLong;
import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/amkt/v1")
public class AmktPlatformController {

    private static final String DONE = "00000";

    private final TableStore store;

    private final ObjectMapper objectMapper;

    public AmktPlatformController(TableStore store, ObjectMapper objectMapper) {
        this.store = store;
        this.objectMapper = objectMapper;
    }

    /**
     * The enabled client registered for the tenant, client code and module.
     */
    @PostMapping("/clients/encrypted-tenant-client")
    public Map<String, Object> tenantClient(@RequestBody Map<String, Object> clientSecret) {
        Map<String, Object> client = store.one("SELECT crm_tenant, client, module_code FROM amkt_client WHERE enabled_flag = 1"
                        + " AND crm_tenant = :crmTenant AND client = :client AND module_code = :moduleCode",
                params("crmTenant", clientSecret.get("crmTenant"), "client", clientSecret.get("client"), "moduleCode", clientSecret.get("moduleCode")));
        return client == null ? answer(false, "CLIENT_NOT_REGISTERED", "The tenant has no client registered for this module", null)
                : answer(true, DONE, "success", client);
    }

    /**
     * The company's registration data and its risks, with the count and the highest risk level.
     */
    @GetMapping("/{tenantId}/credit/risk-scan")
    public Map<String, Object> riskScan(@PathVariable Long tenantId, @RequestParam(required = false) String moduleCode,
                                        @RequestParam String companyName) throws JsonProcessingException {
        Map<String, Object> enterprise = store.one("SELECT * FROM amkt_enterprise WHERE company_name = :name", params("name", companyName));
        if (enterprise == null) {
            return answer(false, "ENTERPRISE_NOT_FOUND", "No enterprise named " + companyName, null);
        }
        List<Map<String, Object>> risks = store.query("SELECT risk_type, risk_level, title, event_date FROM amkt_enterprise_risk"
                + " WHERE company_name = :name ORDER BY event_date DESC", params("name", companyName));
        enterprise.remove("enterpriseId");
        enterprise.put("riskCount", risks.size());
        enterprise.put("maxRiskLevel", risks.stream().map(r -> (Integer) r.get("riskLevel")).max(Integer::compare).orElse(0));
        enterprise.put("risks", risks);
        return answer(true, DONE, "success", objectMapper.writeValueAsString(enterprise));
    }

    /**
     * The graph of the company and the related companies: the known ones as nodes, the relations
     * among them as links.
     */
    @PostMapping("/{tenantId}/credit/enterprise-relationship")
    public Map<String, Object> relationship(@PathVariable Long tenantId, @RequestBody Map<String, Object> company) throws JsonProcessingException {
        Set<String> names = new LinkedHashSet<>();
        if (company.get("companyName") != null) {
            names.add(String.valueOf(company.get("companyName")));
        }
        if (company.get("companyNames") instanceof List) {
            ((List<?>) company.get("companyNames")).stream().filter(n -> n != null).forEach(n -> names.add(String.valueOf(n)));
        }
        if (names.isEmpty()) {
            return answer(false, "COMPANY_REQUIRED", "companyName is required", null);
        }
        Map<String, Object> graph = new LinkedHashMap<>();
        graph.put("nodes", store.query("SELECT company_name AS name, credit_code, reg_status FROM amkt_enterprise"
                + " WHERE company_name IN (:names) ORDER BY enterprise_id", params("names", new ArrayList<>(names))));
        graph.put("links", store.query("SELECT company_name AS source, related_name AS target, relation_type FROM amkt_enterprise_relation"
                + " WHERE company_name IN (:names) AND related_name IN (:names) ORDER BY relation_id", params("names", new ArrayList<>(names))));
        return answer(true, DONE, "success", objectMapper.writeValueAsString(graph));
    }

    /**
     * The oldest pending message of the client (data null when there is none).
     */
    @PostMapping("/messages/next")
    public Map<String, Object> nextMessage(@RequestBody Map<String, Object> base) {
        Map<String, Object> message = store.one("SELECT message_id, crm_tenant, eventdata, object_version_number FROM amkt_message"
                + " WHERE client = :client ORDER BY message_id", params("client", base.get("client")));
        return answer(true, DONE, "success", message);
    }

    /**
     * Deletes the message when its version is the one sent.
     */
    @PostMapping("/messages/delete")
    public Map<String, Object> deleteMessage(@RequestBody Map<String, Object> message) {
        Long messageId = firstLong(message, "messageId");
        Long version = firstLong(message, "objectVersionNumber");
        int deleted = messageId == null ? 0 : store.execute("DELETE FROM amkt_message WHERE message_id = :id"
                + (version == null ? "" : " AND object_version_number = :version"), params("id", messageId, "version", version));
        return deleted == 1 ? answer(true, DONE, "success", null)
                : answer(false, "MESSAGE_NOT_FOUND", "No message " + messageId + " at version " + version, null);
    }

    private static Map<String, Object> answer(boolean success, String code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", success);
        body.put("code", code);
        body.put("msg", StringUtils.hasText(msg) ? msg : null);
        body.put("data", data);
        return body;
    }
}
