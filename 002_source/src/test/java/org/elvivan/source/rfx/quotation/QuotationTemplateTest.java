/*
 * Walks the quotation template life cycle through the API for tenant 1440, after the tenant's
 * template tables are cleared and one item category is seeded. The first test shows that release
 * needs a dimension and then detail rows. It also shows that unlock makes a new version carrying
 * the details and dimension, and that clone copies details into another template. The second test,
 * under tenant 2480, saves a three-level detail tree. The create helper posts one ITEM_CATEGORY
 * template and returns its id, and detail builds one detail row.
 */
package org.elvivan.source.rfx.quotation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * An admin keeps quotation templates: creates one, assigns it to an item category, configures its
 * detail items, releases, unlocks (new version) and clones it.
 */
class QuotationTemplateTest extends ApiTestSupport {

    private static final long T = 1440;

    @BeforeEach
    void setUp() {
        for (String table : new String[]{"ssrc_quotation_tpl_dtl", "ssrc_quotation_dimension", "ssrc_quotation_template", "smdm_item_category"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", T);
        }
        // category_id is not given, so the test reads the generated id back before assigning the
        // template.
        jdbc.update("INSERT INTO smdm_item_category (tenant_id, category_code, category_name) VALUES (?, 'CAT-1440', 'Fasteners')", T);
    }

    private String url(String path) {
        return "/v1/" + T + path;
    }

    /**
     * Posts a one-element array and returns the id of the created template.
     */
    private long create(String templateNum) {
        ArrayNode body = MAPPER.createArrayNode();
        body.addObject().put("templateNum", templateNum).put("templateName", templateNum).put("templateDimension", "ITEM_CATEGORY")
                .put("versionNumber", 1).put("allowCreateFlag", 0);
        return post(url("/quotation-templates"), body, T).get(0).get("templateId").asLong();
    }

    /**
     * Quantity and unit price are REQUIRED and the row is enabled for every detail these tests
     * save.
     */
    private ObjectNode detail(String code, String name, int sequence) {
        return MAPPER.createObjectNode().put("configCode", code).put("configName", name).put("lineSequence", sequence).put("quantityNature", "REQUIRED")
                .put("unitPriceNature", "REQUIRED").put("enabledFlag", 1);
    }

    @Test
    void templateIsReleasedUnlockedAndCloned() {
        long templateId = create("QT-1440");
        // A second template with number QT-1440 and version 1 is refused with
        // error.ssrc_quotation_template.can_not_repeat.
        assertEquals("error.ssrc_quotation_template.can_not_repeat",
                post(url("/quotation-templates"), MAPPER.createArrayNode().add(MAPPER.createObjectNode()
                        .put("templateNum", "QT-1440").put("versionNumber", 1)), T).get("code").asText());
        ObjectNode release = MAPPER.createObjectNode().put("templateId", templateId).put("templateStatus", "NEW");
        // Release is checked in steps: with no dimension it fails on the dimension, after the
        // category is assigned it fails on the missing details, and only with details does it
        // succeed.
        assertEquals("error.ssrc_quotation_dimension.not_found", post(url("/quotation-templates/release"), release, T).get("code").asText());

        Long categoryId = jdbc.queryForObject("SELECT category_id FROM smdm_item_category WHERE tenant_id = ?", Long.class, T);
        ObjectNode dimension = MAPPER.createObjectNode().put("templateId", templateId).put("quotationDimensionType", "ITEM_CATEGORY");
        dimension.putArray("quotationDimensionList").addObject().put("itemCategoryId", categoryId);
        post(url("/quotation-dimensions"), dimension, T);
        // The category view confirms the assignment by the seeded code CAT-1440.
        assertEquals("CAT-1440", get(url("/quotation-dimensions/tempalteCategory?templateId=" + templateId), T).get(0).get("itemCategoryCode").asText());
        assertEquals("error.ssrc_quotation_details.not_found", post(url("/quotation-templates/release"), release, T).get("code").asText());

        post(url("/quotation-tpl-dtl/" + templateId + "/save"), MAPPER.createArrayNode().add(detail("MAT", "Material", 10)).add(detail("LAB", "Labour", 20)), T);
        // Saving MAT again under another name is refused with error.repeat_code_or_name, so a
        // repeated code alone is enough to fail.
        assertEquals("error.repeat_code_or_name", post(url("/quotation-tpl-dtl/" + templateId + "/save"),
                MAPPER.createArrayNode().add(detail("MAT", "Other", 30)), T).get("code").asText());
        post(url("/quotation-templates/release"), release, T);
        assertEquals("RELEASED", jdbc.queryForObject("SELECT template_status FROM ssrc_quotation_template WHERE template_id = ?", String.class, templateId));

        // Unlocking returns a new template id: the old version loses its latest flag and the new
        // one holds copies of both details and the single dimension.
        long version2 = post(url("/quotation-templates/unlock"), MAPPER.createObjectNode().put("templateId", templateId), T).get("templateId").asLong();
        assertEquals(0, jdbc.queryForObject("SELECT latest_flag FROM ssrc_quotation_template WHERE template_id = ?", Integer.class, templateId));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_quotation_tpl_dtl WHERE template_id = ?", Integer.class, version2));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_quotation_dimension WHERE template_id = ?", Integer.class, version2));

        long copy = create("QT-1440-C");
        // The copy is created empty first; clone then fills it from version2, so its details are
        // LAB and MAT, sorted by code in the query.
        post(url("/quotation-templates/clone"), MAPPER.createObjectNode().put("sourceTemplateId", version2).put("templateId", copy), T);
        List<String> codes = jdbc.queryForList("SELECT config_code FROM ssrc_quotation_tpl_dtl WHERE template_id = ? ORDER BY config_code",
                String.class, copy);
        assertEquals(java.util.Arrays.asList("LAB", "MAT"), codes);
    }

    @Test
    void newDetailWithNestedChildrenIsSavedAsATree() {
        // Tenant 2480 is not cleared before each test, so its tables are emptied here.
        long t = 2480;
        for (String table : new String[]{"ssrc_quotation_tpl_dtl", "ssrc_quotation_dimension", "ssrc_quotation_template"}) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", t);
        }
        ArrayNode template = MAPPER.createArrayNode();
        template.addObject().put("templateNum", "QT-2480").put("templateName", "QT-2480").put("templateDimension", "ITEM_CATEGORY")
                .put("versionNumber", 1).put("allowCreateFlag", 0);
        long templateId = post("/v1/" + t + "/quotation-templates", template, t).get(0).get("templateId").asLong();
        ObjectNode material = detail("MAT", "Material", 10);
        ObjectNode steel = detail("STL", "Steel", 20);
        // Children nest in the JSON: STL under MAT and BAR under STL.
        steel.putArray("children").add(detail("BAR", "Bar", 30));
        material.putArray("children").add(steel);
        post("/v1/" + t + "/quotation-tpl-dtl/" + templateId + "/save", MAPPER.createArrayNode().add(material), t);
        // For each row the query yields its code, its parent's code (- for a root) and 1 when
        // level_path equals the parent's path, a dot and its own id, or just its own id for a
        // root; e.g. BAR's path must read MAT id.STL id.BAR id.
        List<String> tree = jdbc.queryForList("SELECT CONCAT(d.config_code, ' ', IFNULL(p.config_code, '-'), ' ',"
                + " d.level_path = IFNULL(CONCAT(p.level_path, '.', d.template_detail_id), d.template_detail_id))"
                + " FROM ssrc_quotation_tpl_dtl d LEFT JOIN ssrc_quotation_tpl_dtl p ON p.template_detail_id = d.parent_detail_id"
                + " WHERE d.template_id = ? ORDER BY d.line_sequence", String.class, templateId);
        // In line_sequence order 10, 20, 30: MAT is a root, STL's parent is MAT, BAR's parent is
        // STL, and every path check holds.
        assertEquals(java.util.Arrays.asList("MAT - 1", "STL MAT 1", "BAR STL 1"), tree);
    }
}
