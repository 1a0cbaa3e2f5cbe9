/*
 * Works the sourcing template, field control, publicity rule and quotation column endpoints
 * through the inherited HTTP helpers, checking some results straight in the tables with JDBC.
 * template builds a valid RFQ template body with one field control, and each test drops or changes
 * one part of it to reach its case. Release makes a new row flagged latest with a new id, and
 * saving that released copy again turns it into a PENDING version 2. A copy takes the field
 * controls as changed after saving. Names carry nanoTime, so lookups by name find only the current
 * run's rows.
 */
package org.elvivan.source.share.template;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Sourcing templates saved with field controls, released as a new latest version and edited again,
 * publicity rules kept and released on an RFx, quotation columns designed (tenant 1630); templates copied
 * with their changed field controls and deleted (tenant 1954); one created without a version edited once
 * released (tenant 2200).
 */
class SourceTemplateTest extends ApiTestSupport {

    private static final long TENANT = 1630;

    /**
     * Every approval and rule type is NONE, minVendorNumber is 2 and versionNumber is 1; the
     * single field control shows budgetAmount before and hides it after (afterVisibleFlag 0).
     */
    private Map<String, Object> template(String name) {
        Map<String, Object> t = new HashMap<>();
        t.put("templateName", name);
        t.put("sourceCategory", "RFQ");
        t.put("sourceMethod", "INVITE");
        for (String field : new String[]{"releaseApproveType", "resultApproveType", "bidRuleType", "qualificationType",
                "expertScoreType", "subjectMatterRule", "validDateInputType"}) {
            t.put(field, "NONE");
        }
        t.put("openBidOrder", "SYNC");
        t.put("continuousQuotationFlag", 0);
        t.put("autoDeferFlag", 0);
        t.put("minVendorNumber", 2);
        t.put("versionNumber", 1);
        Map<String, Object> col = new HashMap<>();
        col.put("fieldName", "budgetAmount");
        col.put("beforeVisibleFlag", 1);
        col.put("afterVisibleFlag", 0);
        t.put("tmplFieldCols", Collections.singletonList(col));
        return t;
    }

    @Test
    void aReleasedTemplateBecomesTheLatestVersionWithItsFieldControls() {
        String name = "H16 template " + System.nanoTime();
        long id = post("/v1/1630/source-template", template(name), TENANT).get("templateId").asLong();
        Assertions.assertEquals("budgetAmount", get("/v1/1630/tmpl-field-cols/" + id, TENANT).get(0).get("fieldName").asText());

        // Release takes a list of full templates, here the one saved template re-read by id.
        post("/v1/1630/source-template/release", Collections.singletonList(get("/v1/1630/source-template/" + id, TENANT)), TENANT);
        // Spaces become + so the name can be used as a query value.
        JsonNode latest = get("/v1/1630/source-template/latest?templateName=" + name.replace(' ', '+'), TENANT).get("content");
        Assertions.assertEquals(1, latest.size());
        Assertions.assertEquals("Y", latest.get(0).get("latestFlag").asText());
        long copyId = latest.get(0).get("templateId").asLong();
        // The latest row has a new id, so release made a copy rather than flagging the saved row;
        // the copy carries afterVisibleFlag 0 from the field control.
        Assertions.assertNotEquals(id, copyId);
        Assertions.assertEquals(0, get("/v1/1630/tmpl-field-cols/" + copyId, TENANT).get(0).get("afterVisibleFlag").asInt());
        JsonNode page = get("/v1/1630/source-template?latestFlag=Y&templateName=" + name.replace(' ', '+'), TENANT);
        Assertions.assertEquals(1, page.get("totalElements").asInt());

        // editing the latest released version stores it as pending version 2, no longer flagged latest
        ObjectNode edit = ((ObjectNode) get("/v1/1630/source-template/" + copyId, TENANT)).put("templateName", name + " v2");
        // The reply's templateStatus is asserted, with the whole reply as the failure message; the
        // row is then read through JDBC to see the stored name, version and flag.
        JsonNode saved = post("/v1/1630/source-template", edit, TENANT);
        Assertions.assertEquals("PENDING", saved.path("templateStatus").asText(), saved.toString());
        Map<String, Object> row = jdbc.queryForMap("SELECT template_name, version_number, latest_flag FROM ssrc_source_template WHERE template_id = ?", copyId);
        Assertions.assertEquals(name + " v2", row.get("template_name"));
        Assertions.assertEquals(2L, ((Number) row.get("version_number")).longValue());
        Assertions.assertEquals("N", row.get("latest_flag"));
    }

    @Test
    void aTemplateCreatedWithoutVersionIsVersionOneAndItsReleaseEditsToVersionTwo() {
        Map<String, Object> t = template("T2200 " + System.nanoTime());
        // Without versionNumber the server stores version 1; the released copy is found by name
        // and latest_flag in the table, and saving it unchanged gives version 2.
        t.remove("versionNumber");
        long id = post("/v1/2200/source-template", t, 2200).get("templateId").asLong();
        Assertions.assertEquals(1, get("/v1/2200/source-template/" + id, 2200).get("versionNumber").asInt());
        post("/v1/2200/source-template/release", Collections.singletonList(get("/v1/2200/source-template/" + id, 2200)), 2200);
        long copyId = jdbc.queryForObject("SELECT template_id FROM ssrc_source_template WHERE tenant_id = 2200 AND template_name = ? AND latest_flag = 'Y'",
                Long.class, t.get("templateName"));
        JsonNode saved = post("/v1/2200/source-template", get("/v1/2200/source-template/" + copyId, 2200), 2200);
        Assertions.assertEquals("PENDING", saved.path("templateStatus").asText(), saved.toString());
        Assertions.assertEquals(2, get("/v1/2200/source-template/" + copyId, 2200).get("versionNumber").asInt());
    }

    @Test
    void aTemplateWithoutMinimumSuppliersIsRefused() {
        Map<String, Object> t = template("H16 no vendors");
        // Dropping minVendorNumber alone makes the save answer the minimum vendor error code.
        t.remove("minVendorNumber");
        Assertions.assertEquals("template.min_vendor_number.error", post("/v1/1630/source-template", t, TENANT).get("code").asText());
    }

    @Test
    void aPublicityRuleIsKeptAndReleasedOnAnRfx() {
        // An RFx with a title and no rule yet; reading the rule by its source answers the RFx
        // title as bidTitle.
        jdbc.update("INSERT INTO ssrc_rfx_header (tenant_id, rfx_num, rfx_title, company_name, created_by) VALUES (1630, 'H16-RFX', 'Cables RFQ', 'Buyer Co', 1)");
        long rfxId = jdbc.queryForObject("SELECT MAX(rfx_header_id) FROM ssrc_rfx_header WHERE tenant_id = 1630", Long.class);
        String url = "/v1/1630/source-notice-rule?sourceFrom=RFX&sourceHeaderId=" + rfxId;
        Assertions.assertEquals("Cables RFQ", get(url, TENANT).get("bidTitle").asText());

        Map<String, Object> rule = new HashMap<>();
        rule.put("sourceFrom", "RFX");
        rule.put("sourceHeaderId", rfxId);
        rule.put("noticeType", "WIN");
        rule.put("noticeTitle", "Award notice");
        rule.put("noticeDays", 3);
        rule.put("winNoticeFlag", 0);
        rule.put("winMessageFlag", 0);
        rule.put("loseMessageFlag", 0);
        // A saved rule starts as UN_RELEASE; releasing the body just read back sets it to RELEASE.
        post("/v1/1630/source-notice-rule", rule, TENANT);
        JsonNode saved = get(url, TENANT);
        Assertions.assertEquals("UN_RELEASE", saved.get("noticeRuleStatus").asText());
        post("/v1/1630/source-notice-rule/release", saved, TENANT);
        Assertions.assertEquals("RELEASE", get(url, TENANT).get("noticeRuleStatus").asText());
    }

    @Test
    void aQuotationTemplateGetsDefaultColumnsAndTheComponentAttributesOfNewOnes() {
        jdbc.update("INSERT INTO ssrc_quotation_template (tenant_id, template_num, template_name, template_status) VALUES (1630, 'H16-QT', 'Quote template', 'NEW')");
        long templateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_quotation_template WHERE tenant_id = 1630", Long.class);
        // Reading the columns of a new quotation template answers three defaults, Quantity first.
        JsonNode defaults = get("/v1/1630/quotation-column/" + templateId, TENANT).get("content");
        Assertions.assertEquals("Quantity", defaults.get(0).get("columnCode").asText());
        Assertions.assertEquals(3, defaults.size());

        Map<String, Object> column = new HashMap<>();
        column.put("columnName", "Material cost");
        column.put("componentType", "InputNumber");
        column.put("enabledFlag", 1);
        // A column saved with only a name, the InputNumber type and the enabled flag gets three
        // component attributes, one of them named precision.
        post("/v1/1630/quotation-column/" + templateId + "/save", Collections.singletonList(column), TENANT);
        long columnId = jdbc.queryForObject("SELECT quotation_column_id FROM ssrc_quotation_column WHERE template_id = ? AND column_name = 'Material cost'",
                Long.class, templateId);
        JsonNode attrs = get("/v1/1630/quotation-column-cmpts/" + columnId, TENANT);
        Assertions.assertEquals(3, attrs.size());
        Assertions.assertTrue(attrs.toString().contains("\"attributeName\":\"precision\""));
    }

    @Test
    void aCopiedTemplateTakesTheChangedFieldControlsAndCanBeDeleted() {
        long id = post("/v1/1954/source-template", template("P1954 " + System.nanoTime()), 1954).get("templateId").asLong();
        JsonNode cols = get("/v1/1954/tmpl-field-cols/" + id, 1954);
        ((ObjectNode) cols.get(0)).put("afterVisibleFlag", 1);
        post("/v1/1954/tmpl-field-cols/" + id, cols, 1954);
        JsonNode copy = post("/v1/1954/source-template/copy/" + id, null, 1954);
        long copyId = copy.get("templateId").asLong();
        Assertions.assertEquals(1, copy.get("versionNumber").asInt());
        Assertions.assertEquals(1, get("/v1/1954/tmpl-field-cols/" + copyId, 1954).get(0).get("afterVisibleFlag").asInt());

        // DELETE takes the re-read copy as its body; the table count then shows the row is gone.
        call(HttpMethod.DELETE, "/v1/1954/source-template", get("/v1/1954/source-template/" + copyId, 1954), headers(1954, 1, "SRM"), 200);
        Assertions.assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_source_template WHERE template_id = ?", Integer.class, copyId));
    }
}
