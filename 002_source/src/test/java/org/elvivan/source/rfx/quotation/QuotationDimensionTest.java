/*
 * Drives quotation-template assignment for tenant 1474 through the API. Before each test the
 * tenant's rows are cleared, items IT-1 and IT-2 are seeded and an ITEM-dimension template is
 * created, whose id the tests share through the templateId field. The first test assigns IT-1,
 * checks the assignable, assigned and plain lists, and deletes the assignment. The second saves
 * two detail rows, switches one off, deletes it and then deletes the template.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * An admin assigns a quotation template to items: assignable and assigned items, the list of
 * assignments that can be copied, and taking an assignment back; then saves, switches off and removes
 * the template's detail items and deletes the template.
 */
class QuotationDimensionTest extends ApiTestSupport {

    private static final long T = 1474;

    /**
     * Set before each test; JUnit builds a new instance per test, so no test sees another's
     * template.
     */
    private long templateId;

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"ssrc_quotation_dimension", "ssrc_quotation_tpl_dtl", "ssrc_quotation_template", "smdm_item"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // Item ids derive from the tenant: 1474 x 1000 + 1 = 1474001 for IT-1 and 1474002 for
        // IT-2.
        jdbc.update("INSERT INTO smdm_item (item_id, tenant_id, item_code, item_name) VALUES (?, ?, 'IT-1', 'bolt'), (?, ?, 'IT-2', 'nut')",
                T * 1000 + 1, T, T * 1000 + 2, T);
        // The create endpoint takes and returns an array; the id of its only element becomes the
        // template under test.
        templateId = post(url("/quotation-templates"), MAPPER.createArrayNode().add(MAPPER.createObjectNode().put("templateNum", "QT-" + T)
                .put("templateName", "QT").put("templateDimension", "ITEM").put("versionNumber", 1).put("allowCreateFlag", 0)), T)
                .get(0).get("templateId").asLong();
    }

    private String url(String path) {
        return "/v1/" + T + path;
    }

    private JsonNode items(String list) {
        // Both lists share one URL shape; the name assignableOfItem or assignedOfItem picks the
        // view.
        return get(url("/quotation-dimensions/" + list + "?templateId=" + templateId), T).get("content");
    }

    @Test
    void itemsAreAssignedAndTakenBack() {
        assertEquals(2, items("assignableOfItem").size());
        ObjectNode save = MAPPER.createObjectNode().put("quotationDimensionType", "ITEM");
        // For an ITEM dimension the item id 1474001 travels in itemCategoryId.
        save.putArray("quotationDimensionList").addObject().put("itemCategoryId", T * 1000 + 1);
        // Without templateId the save fails with error.source_template_id_not_found; put then adds
        // it to the same node and the retry succeeds.
        assertEquals("error.source_template_id_not_found", post(url("/quotation-dimensions"), save, T).get("code").asText());
        post(url("/quotation-dimensions"), save.put("templateId", templateId), T);

        // After saving, IT-1 is the only assigned item and IT-2 the only one still assignable.
        JsonNode assigned = items("assignedOfItem");
        assertEquals(1, assigned.size());
        assertEquals("IT-1", assigned.get(0).get("itemCategoryCode").asText());
        assertEquals("IT-2", items("assignableOfItem").get(0).get("itemCategoryCode").asText());
        assertEquals("IT-1", get(url("/quotation-dimensions?templateId=" + templateId), T).get("content").get(0).get("itemCode").asText());

        // Deleting by the assignment's dimensionId empties the assigned list again.
        call(HttpMethod.DELETE, url("/quotation-dimensions"), MAPPER.createArrayNode().add(MAPPER.createObjectNode()
                .put("dimensionId", assigned.get(0).get("dimensionId").asLong())), headers(T, 1L, "SRM"), 200);
        assertEquals(0, items("assignedOfItem").size());
    }

    @Test
    void detailItemsAreSavedSwitchedOffAndRemovedThenTheTemplateIsDeleted() {
        ArrayNode details = MAPPER.createArrayNode();
        for (String code : new String[]{"MAT", "LAB"}) {
            // lineSequence is computed before each add, giving 10 for MAT and 11 for LAB.
            details.addObject().put("configCode", code).put("configName", code).put("lineSequence", 10 + details.size()).put("quantityNature", "REQUIRED")
                    .put("unitPriceNature", "REQUIRED").put("enabledFlag", 1);
        }
        ObjectNode lineSave = MAPPER.createObjectNode().put("templateId", templateId).put("allowCreateFlag", 1);
        lineSave.set("quotationTplDtls", details);
        // line-save stores the details and also sets the template's allowCreateFlag to 1, although
        // it was created with 0.
        post(url("/quotation-tpl-dtl/line-save"), lineSave, T);
        assertEquals(1, jdbc.queryForObject("SELECT allow_create_flag FROM ssrc_quotation_template WHERE template_id = ?", Integer.class, templateId));
        JsonNode page = get(url("/quotation-tpl-dtl?templateId=" + templateId), T).get("quotationTplDtlPage").get("content");
        assertEquals(2, page.size());
        // The first page row is LAB, since MAT is what remains once it is deleted; it is switched
        // off with enabledFlag 0 and then deleted by id.
        ObjectNode labour = (ObjectNode) page.get(0);
        post(url("/quotation-tpl-dtl/" + templateId + "/enabled"), labour.put("enabledFlag", 0), T);
        assertEquals(0, jdbc.queryForObject("SELECT enabled_flag FROM ssrc_quotation_tpl_dtl WHERE template_detail_id = ?", Integer.class,
                labour.get("templateDetailId").asLong()));
        call(HttpMethod.DELETE, url("/quotation-tpl-dtl"), MAPPER.createArrayNode().add(labour.get("templateDetailId").asLong()), headers(T, 1L, "SRM"), 200);
        assertEquals("MAT", get(url("/quotation-tpl-dtl?templateId=" + templateId), T).get("quotationTplDtlPage").get("content").get(0)
                .get("configCode").asText());

        // The template is found by number, fetched whole and deleted with that object, after which
        // the tenant has no template rows.
        assertEquals("QT-" + T, get(url("/quotation-templates?templateNum=QT-" + T), T).get("content").get(0).get("templateNum").asText());
        JsonNode template = get(url("/quotation-templates/" + templateId), T);
        call(HttpMethod.DELETE, url("/quotation-templates"), MAPPER.createArrayNode().add(template), headers(T, 1L, "SRM"), 200);
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_quotation_template WHERE tenant_id = ?", Integer.class, T));
    }
}
