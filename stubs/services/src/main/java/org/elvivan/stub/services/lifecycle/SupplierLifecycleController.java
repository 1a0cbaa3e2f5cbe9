/*
 * Stands in for the supplier lifecycle service srm-supplier-lifecycle: whether a supplier's stage
 * with a buyer company allows sourcing, the supplier directory entries, the investigation
 * attachments and certifications behind them, supplier details for sourcing, (for the customer
 * extension) upgrading suppliers to the next stage, and the risk events the enterprise-credit
 * client hands on. Data: the sslm_* tables.
 */
package org.elvivan.stub.services.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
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
@RequestMapping("/v1/{organizationId}")
public class SupplierLifecycleController {

    private final TableStore store;

    public SupplierLifecycleController(TableStore store) {
        this.store = store;
    }

    /**
     * "true" or "false" as text: the stage of the relation decides; a supplier with no relation to
     * the buyer company has no stage that forbids sourcing, so it is allowed.
     */
    @GetMapping("/life-cycles/allow-source")
    public String allowSource(@PathVariable Long organizationId,
                              @RequestParam(name = "companyId") Long companyId,
                              @RequestParam(name = "supplierTenantId", required = false) Long supplierTenantId,
                              @RequestParam(name = "supplierCompanyId") Long supplierCompanyId) {
        Map<String, Object> stage = store.one("SELECT s.allow_source_flag FROM sslm_life_cycle l"
                        + " JOIN sslm_stage s ON s.stage_code = l.stage_code"
                        + " WHERE l.tenant_id = :tenantId AND l.company_id = :companyId AND l.supplier_company_id = :supplierCompanyId",
                params("tenantId", organizationId, "companyId", companyId, "supplierCompanyId", supplierCompanyId));
        if (stage == null) {
            return "true";
        }
        return String.valueOf(Integer.valueOf(1).equals(stage.get("allowSourceFlag")));
    }

    /**
     * Directory entries of the supplier company with the buyer tenant (and company, when sent).
     */
    @GetMapping("/supplier-detail/directory")
    public List<Map<String, Object>> directory(@PathVariable Long organizationId,
                                               @RequestParam(name = "TenantId", required = false) Long tenantId,
                                               @RequestParam(name = "companyId", required = false) Long companyId,
                                               @RequestParam(name = "spfmCompanyId", required = false) Long spfmCompanyId,
                                               @RequestParam(name = "partnerTenantId", required = false) Long partnerTenantId,
                                               @RequestParam(name = "partnerCompanyId", required = false) Long partnerCompanyId,
                                               @RequestParam(name = "spfmPartnerCompanyId", required = false) Long spfmPartnerCompanyId) {
        Long supplierCompanyId = partnerCompanyId != null ? partnerCompanyId : spfmPartnerCompanyId;
        return store.query("SELECT * FROM sslm_supplier_directory WHERE tenant_id = :tenantId"
                        + " AND partner_company_id = :supplierCompanyId"
                        + (companyId == null ? "" : " AND (company_id IS NULL OR company_id = :companyId)")
                        + (partnerTenantId == null ? "" : " AND (partner_tenant_id IS NULL OR partner_tenant_id = :partnerTenantId)")
                        + " ORDER BY directory_id",
                params("tenantId", tenantId != null ? tenantId : organizationId, "supplierCompanyId", supplierCompanyId,
                        "companyId", companyId, "partnerTenantId", partnerTenantId));
    }

    @GetMapping("/investigate-attachments")
    public List<Map<String, Object>> investigateAttachments(@PathVariable Long organizationId,
                                                            @RequestParam(name = "investgHeaderId") Long investgHeaderId,
                                                            @RequestParam(name = "attachmentType", required = false) String attachmentType) {
        return store.query("SELECT * FROM sslm_investg_attachment WHERE investg_header_id = :headerId"
                        + (StringUtils.hasText(attachmentType) ? " AND attachment_type = :type" : "") + " ORDER BY investg_attachment_id",
                params("headerId", investgHeaderId, "type", attachmentType));
    }

    @GetMapping("/investigate-authes")
    public List<Map<String, Object>> investigateAuthes(@PathVariable Long organizationId,
                                                       @RequestParam(name = "investgHeaderId") Long investgHeaderId) {
        return store.query("SELECT * FROM sslm_investg_auth WHERE investg_header_id = :headerId ORDER BY investg_auth_id",
                params("headerId", investgHeaderId));
    }

    /**
     * For each asked supplier known to the buyer tenant: the asked keys plus its contact, address,
     * categories and payment terms, the purchasing organization's own term when it has one.
     * Suppliers without details are left out.
     */
    @PostMapping("/supplier-sync/queryInfoForSsrc")
    public List<Map<String, Object>> supplierInfo(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> supplierInfos) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> asked : supplierInfos) {
            Long tenantId = firstLong(asked, "tenantId");
            Long supplierCompanyId = firstLong(asked, "supplierCompanyId");
            if (supplierCompanyId == null) {
                continue;
            }
            Map<String, Object> info = store.one("SELECT * FROM sslm_supplier_info WHERE tenant_id = :tenantId AND supplier_company_id = :supplierCompanyId",
                    params("tenantId", tenantId != null ? tenantId : organizationId, "supplierCompanyId", supplierCompanyId));
            if (info == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(asked);
            info.remove("supplierInfoId");
            info.forEach((key, value) -> {
                if (value != null || !row.containsKey(key)) {
                    row.put(key, value);
                }
            });
            Long purchaseOrgId = firstLong(asked, "purchaseOrgId");
            if (purchaseOrgId != null) {
                Map<String, Object> orgTerm = store.one("SELECT org_term_code, org_term_name FROM sslm_supplier_org_term"
                                + " WHERE tenant_id = :tenantId AND supplier_company_id = :supplierCompanyId AND purchase_org_id = :purchaseOrgId",
                        params("tenantId", info.get("tenantId"), "supplierCompanyId", supplierCompanyId, "purchaseOrgId", purchaseOrgId));
                if (orgTerm != null) {
                    row.putAll(orgTerm);
                }
            }
            answer.add(row);
        }
        return answer;
    }

    /**
     * Keeps the risk events of the tenant's monitored enterprises handed on by the
     * enterprise-credit client.
     */
    @PostMapping("/enterprise-events/monitor-messages")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Void> monitorMessages(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> events) {
        for (Map<String, Object> event : events) {
            Map<String, Object> row = new LinkedHashMap<>(event);
            row.remove("eventId");
            row.put("tenantId", organizationId);
            store.insert("sslm_enterprise_event", "event_id", row);
        }
        return ResponseEntity.noContent().build();
    }

    /**
     * Moves each supplier's relation with the company to the next stage (by order) that allows
     * sourcing; a supplier without a relation gets one at the first stage. Answers the relations
     * after the change.
     */
    @PostMapping("/squirrels/life-cycles/upgradeSupplier/{companyId}")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<List<Map<String, Object>>> upgradeSupplier(@PathVariable Long organizationId, @PathVariable Long companyId,
                                                                     @RequestBody List<Long> supplierCompanyIds) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Long supplierCompanyId : TableStore.nonNull(supplierCompanyIds)) {
            Map<String, Object> key = params("tenantId", organizationId, "companyId", companyId, "supplierCompanyId", supplierCompanyId);
            Map<String, Object> cycle = store.one("SELECT l.life_cycle_id, s.order_seq FROM sslm_life_cycle l JOIN sslm_stage s ON s.stage_code = l.stage_code"
                    + " WHERE l.tenant_id = :tenantId AND l.company_id = :companyId AND l.supplier_company_id = :supplierCompanyId", key);
            if (cycle == null) {
                Map<String, Object> first = store.one("SELECT stage_code FROM sslm_stage ORDER BY order_seq", key);
                key.put("stageCode", first.get("stageCode"));
                store.insert("sslm_life_cycle", "life_cycle_id", key);
            } else {
                Map<String, Object> next = store.one("SELECT stage_code FROM sslm_stage WHERE order_seq > :seq AND allow_source_flag = 1 ORDER BY order_seq",
                        params("seq", cycle.get("orderSeq")));
                if (next != null) {
                    store.execute("UPDATE sslm_life_cycle SET stage_code = :stageCode, last_update_date = CURRENT_TIMESTAMP WHERE life_cycle_id = :id",
                            params("stageCode", next.get("stageCode"), "id", cycle.get("lifeCycleId")));
                }
            }
            answer.add(store.one("SELECT * FROM sslm_life_cycle WHERE tenant_id = :tenantId AND company_id = :companyId"
                    + " AND supplier_company_id = :supplierCompanyId", key));
        }
        return ResponseEntity.ok(answer);
    }
}
