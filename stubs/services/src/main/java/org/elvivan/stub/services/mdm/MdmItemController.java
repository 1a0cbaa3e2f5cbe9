/*
 * Stands in for the item master service srm-mdm: creating items that come from sourcing and
 * checking item codes for repeats, against its own item table (smdm_item).
 */
package org.elvivan.stub.services.mdm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.Answers;
import org.elvivan.stub.services.support.TableStore;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.asLong;
import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/v1/{organizationId}/items")
public class MdmItemController {

    private final TableStore store;

    public MdmItemController(TableStore store) {
        this.store = store;
    }

    /**
     * Creates the items (code given or numbered by the service) with their category and
     * inventory-organization links, and answers them with their ids; rfxLineItemId is handed back
     * so the caller can match items to its lines. A code that already exists refuses the whole call.
     */
    @PostMapping("/create-ssrc")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> createFromSource(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> items) {
        List<Map<String, Object>> created = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> row = new LinkedHashMap<>(item);
            row.put("tenantId", organizationId);
            row.putIfAbsent("sourceCode", "SSRC");
            String itemCode = (String) item.get("itemCode");
            if (StringUtils.hasText(itemCode) && existingCodes(organizationId, null, singleton(itemCode)).size() > 0) {
                throw new ItemCodeRepeatException(itemCode);
            }
            row.remove("itemId");
            long itemId = store.insert("smdm_item", "item_id", row);
            if (!StringUtils.hasText(itemCode)) {
                itemCode = String.format("SSRC%08d", itemId);
                store.execute("UPDATE smdm_item SET item_code = :code WHERE item_id = :id", params("code", itemCode, "id", itemId));
            }
            List<Map<String, Object>> assigns = links(item.get("itemCategoryAssigns"));
            for (Map<String, Object> assign : assigns) {
                store.insert("smdm_item_category_assign", "item_category_assign_id",
                        params("tenantId", organizationId, "itemId", itemId, "categoryId", asLong(assign.get("categoryId"))));
            }
            List<Map<String, Object>> orgRels = links(item.get("itemOrgRels"));
            for (Map<String, Object> orgRel : orgRels) {
                store.insert("smdm_item_org_rel", "item_org_rel_id",
                        params("tenantId", organizationId, "itemId", itemId, "organizationId", asLong(orgRel.get("organizationId"))));
            }
            Map<String, Object> answer = store.one("SELECT * FROM smdm_item WHERE item_id = :id", params("id", itemId));
            answer.put("rfxLineItemId", item.get("rfxLineItemId"));
            answer.put("itemCategoryAssigns", store.query("SELECT * FROM smdm_item_category_assign WHERE item_id = :id", params("id", itemId)));
            answer.put("itemOrgRels", store.query("SELECT * FROM smdm_item_org_rel WHERE item_id = :id", params("id", itemId)));
            created.add(answer);
        }
        return ResponseEntity.ok(created);
    }

    /**
     * Answers the tenant's items whose codes are among codeList (the repeated ones), limited to
     * the given source when sourceCode is sent.
     */
    @GetMapping("/code/valid")
    public List<Map<String, Object>> validCodes(@PathVariable Long organizationId,
                                                @RequestParam(value = "sourceCode", required = false) String sourceCode,
                                                @RequestParam(value = "codeList") List<String> codeList) {
        return existingCodes(organizationId, sourceCode, TableStore.nonNull(codeList));
    }

    private List<Map<String, Object>> existingCodes(Long tenantId, String sourceCode, List<String> codes) {
        if (codes.isEmpty()) {
            return new ArrayList<>();
        }
        String sql = "SELECT * FROM smdm_item WHERE tenant_id = :tenantId AND item_code IN (:codes)"
                + (StringUtils.hasText(sourceCode) ? " AND source_code = :sourceCode" : "") + " ORDER BY item_code";
        return store.query(sql, params("tenantId", tenantId, "codes", codes, "sourceCode", sourceCode));
    }

    private static List<String> singleton(String value) {
        List<String> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> links(Object value) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (value instanceof List) {
            ((List<Object>) value).stream().filter(Map.class::isInstance).forEach(e -> result.add((Map<String, Object>) e));
        }
        return result;
    }

    /**
     * Rolls the whole create back and is answered as a refusal.
     */
    static class ItemCodeRepeatException extends RuntimeException {
        ItemCodeRepeatException(String itemCode) {
            super(itemCode);
        }
    }

    @ExceptionHandler(ItemCodeRepeatException.class)
    public ResponseEntity<Object> onRepeat(ItemCodeRepeatException e) {
        return Answers.failed("error.item_code_repeat", "Item code already exists: " + e.getMessage());
    }
}
