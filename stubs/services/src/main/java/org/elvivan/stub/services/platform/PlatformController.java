/*
 * Stands in for the platform service srm-platform: the approval method configured for a business
 * category (the tenant's own, else the platform default of tenant 0) and the sales users of a
 * supplier company who receive sourcing notices, from its tables spfm_business_apv_method and
 * spfm_supplier_user.
 */
package org.elvivan.stub.services.platform;

import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/v1/{organizationId}")
public class PlatformController {

    private final TableStore store;

    public PlatformController(TableStore store) {
        this.store = store;
    }

    /**
     * The enabled method for the body's tenant (the path tenant when the body has none) and
     * bizCategoryCode; an empty body when neither the tenant nor the platform has one.
     */
    @PostMapping("/business-apv-methods/selectApprove")
    public ResponseEntity<Map<String, Object>> selectApprove(@PathVariable Long organizationId, @RequestBody Map<String, Object> query) {
        Long tenantId = TableStore.firstLong(query, "tenantId");
        Map<String, Object> method = store.one("SELECT * FROM spfm_business_apv_method WHERE enabled_flag = 1"
                        + " AND biz_category_code = :code AND tenant_id IN (:tenantId, 0)"
                        + " ORDER BY CASE WHEN tenant_id = 0 THEN 1 ELSE 0 END",
                params("code", query.get("bizCategoryCode"), "tenantId", tenantId == null ? organizationId : tenantId));
        return ResponseEntity.ok(method);
    }

    /**
     * The supplier company's users flagged for sales notices, as message receivers.
     */
    @GetMapping("/supplier-sales-notification")
    public List<Map<String, Object>> supplierUser(@PathVariable Long organizationId,
                                                  @RequestParam(required = false) Long tenantId,
                                                  @RequestParam(required = false) Long companyId,
                                                  @RequestParam Long supplierCompanyId) {
        return store.query("SELECT user_id, email, phone, supplier_tenant_id AS target_user_tenant_id, real_name AS name"
                        + " FROM spfm_supplier_user WHERE supplier_company_id = :supplierCompanyId AND sales_notify_flag = 1"
                        + " ORDER BY user_id",
                params("supplierCompanyId", supplierCompanyId));
    }

    /**
     * The receiver relation of a message code for the tenant (or the platform's, tenant 0); an empty
     * body when the code has none.
     */
    @GetMapping("/message-receiver-relations")
    public ResponseEntity<Map<String, Object>> messageReceiverRelation(@PathVariable Long organizationId,
                                                                       @RequestParam String messageCode) {
        return ResponseEntity.ok(store.one("SELECT tenant_id, receiver_type_code FROM spfm_message_receiver_relation"
                        + " WHERE message_code = :code AND tenant_id IN (:tenantId, 0)"
                        + " ORDER BY CASE WHEN tenant_id = 0 THEN 1 ELSE 0 END",
                params("code", messageCode, "tenantId", organizationId)));
    }
}
