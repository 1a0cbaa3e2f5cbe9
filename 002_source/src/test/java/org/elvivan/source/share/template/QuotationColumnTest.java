/*
 * Seeds quotation templates and template lines through JDBC, then works the quotation column,
 * attribute and translation endpoints as tenant 1681. The first test reads the columns, saves a
 * new column and reads the template lines. After that the new column has one attribute for its one
 * line, and no translations until one is posted. The second test runs the same steps against the
 * column and the component translation endpoints, with rows for one id in two languages. It checks
 * that a read without lang answers the caller's language and that update and delete touch one
 * language only.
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
 * A new quotation column gets one attribute per template line when the lines are read, and its
 * translations are only those written through the translation job; each language of a column or
 * component translation is kept, updated and deleted on its own, and read in the caller's language
 * when none is asked for (tenant 1681).
 */
class QuotationColumnTest extends ApiTestSupport {

    private static final long TENANT = 1681;

    @Test
    void aNewColumnGetsItsLineAttributesAndOnlyTheTranslationsWrittenForIt() {
        jdbc.update("INSERT INTO ssrc_quotation_template (tenant_id, template_num, template_name, template_status) VALUES (1681, 'G8-QT', 'Quote template', 'NEW')");
        long templateId = jdbc.queryForObject("SELECT MAX(template_id) FROM ssrc_quotation_template WHERE tenant_id = 1681", Long.class);
        // One enabled top-level line (parent_detail_id 0), which is why the new column later gets
        // exactly one attribute.
        jdbc.update("INSERT INTO ssrc_quotation_tpl_dtl (tenant_id, template_id, line_sequence, enabled_flag, parent_detail_id) VALUES (1681, ?, 1, 1, 0)", templateId);
        get("/v1/1681/quotation-column/" + templateId, TENANT);
        Map<String, Object> column = new HashMap<>();
        column.put("columnName", "Material cost");
        column.put("columnCode", "MATERIAL_COST");
        column.put("columnSequence", 40);
        column.put("componentType", "InputNumber");
        column.put("enabledFlag", 1);
        // The column is sent as a one-element list; its id is then read from the table by template
        // and code, since the save reply is not used.
        post("/v1/1681/quotation-column/" + templateId + "/save", Collections.singletonList(column), TENANT);
        long columnId = jdbc.queryForObject("SELECT quotation_column_id FROM ssrc_quotation_column WHERE template_id = ? AND column_code = 'MATERIAL_COST'",
                Long.class, templateId);

        get("/v1/1681/quotation-column/" + templateId + "/line", TENANT);
        // The one attribute, made when the template lines were read above, holds NOT_REQUIRED.
        JsonNode attrs = get("/v1/quotation-column-attrs?quotationColumnId=" + columnId, TENANT).get("content");
        Assertions.assertEquals(1, attrs.size());
        Assertions.assertEquals("NOT_REQUIRED", attrs.get(0).get("quotationColumnValue").asText());

        String tls = "/v1/quotation-column-tls?quotationColumnId=" + columnId;
        // A new column has no translations until one is posted through the translation endpoint.
        Assertions.assertEquals(0, get(tls, TENANT).get("totalElements").asInt());
        Map<String, Object> tl = new HashMap<>();
        tl.put("quotationColumnId", columnId);
        tl.put("lang", "en_US");
        tl.put("columnName", "Material cost");
        post("/v1/quotation-column-tls", tl, TENANT);
        Assertions.assertEquals("en_US", get(tls, TENANT).get("content").get(0).get("lang").asText());
    }

    @Test
    void eachLanguageOfATranslationIsKeptUpdatedAndDeletedOnItsOwn() {
        // Each row gives the URL path, key field, text field, table and key column, for column and
        // then component translations.
        for (String[] tl : new String[][]{
                {"quotation-column-tls", "quotationColumnId", "columnName", "ssrc_quotation_column_tl", "quotation_column_id"},
                {"quotation-column-cmpt-tls", "quotationColumnCmptId", "attributeDescription", "ssrc_quotation_column_cmpt_tl",
                        "quotation_column_cmpt_id"}}) {
            String url = "/v1/" + tl[0];
            // Removing earlier rows for id 1681901 lets both languages be posted fresh on each
            // run.
            jdbc.update("DELETE FROM " + tl[3] + " WHERE " + tl[4] + " = 1681901");
            for (String lang : new String[]{"en_US", "zh_CN"}) {
                post(url, MAPPER.createObjectNode().put(tl[1], 1681901).put("lang", lang).put(tl[2], "name " + lang), TENANT);
            }
            // no language asked for: the caller's (zh_CN)
            Assertions.assertEquals("name zh_CN", get(url + "/1681901", TENANT).get(tl[2]).asText());
            // The zh_CN row is read by lang, its text changed and sent back with PUT; deleting by
            // id plus en_US then leaves only that row, holding the new text.
            ObjectNode zh = (ObjectNode) get(url + "/1681901?lang=zh_CN", TENANT);
            call(HttpMethod.PUT, url, zh.put(tl[2], "名称"), headers(TENANT, 1, "SRM"), 200);
            call(HttpMethod.DELETE, url, MAPPER.createObjectNode().put(tl[1], 1681901).put("lang", "en_US"), headers(TENANT, 1, "SRM"), 200);
            JsonNode left = get(url + "?" + tl[1] + "=1681901", TENANT).get("content");
            Assertions.assertEquals(1, left.size());
            Assertions.assertEquals("名称", left.get(0).get(tl[2]).asText());
        }
    }
}
