/*
 * Stands in for the purchase cooperation service srm-purchase-cooperation: paging purchase request
 * lines for sourcing, and the write-backs from sourcing (lines taken into execution, lines
 * cancelled, lines linked to a sourcing document), all on its own table spuc_pr_line.
 */
package org.elvivan.stub.services.purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.Answers;
import org.elvivan.stub.services.support.TableStore;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.elvivan.stub.services.support.TableStore.asLong;
import static org.elvivan.stub.services.support.TableStore.firstLong;
import static org.elvivan.stub.services.support.TableStore.params;

@RestController
@RequestMapping("/v1/{organizationId}")
public class PurchaseRequestController {

    /**
     * Query parameters compared for equality (the filter map the caller sends, key by key).
     */
    private static final List<String> EQUAL_FILTERS = Arrays.asList("ouId", "itemId", "categoryId", "purchaseAgentId",
            "prLineStatusCode", "sourceFrom", "erpControlFlag", "projectCategory", "companyId", "executedFlag");

    private final TableStore store;

    public PurchaseRequestController(TableStore store) {
        this.store = store;
    }

    /**
     * Lines of the tenant that match the filters, ordered by request number and line number. Asked
     * by prLineIds, the lines are answered whatever their execution state; otherwise lines already
     * taken into execution, cancelled or closed are not offered again.
     */
    @GetMapping("/purchase-request/query-detail/page")
    public Map<String, Object> pageLines(@PathVariable Long organizationId,
                                         @RequestParam MultiValueMap<String, String> query,
                                         @RequestParam(name = "page", defaultValue = "0") Integer page,
                                         @RequestParam(name = "size", defaultValue = "10") Integer size) {
        StringBuilder where = new StringBuilder(" WHERE tenant_id = :tenantId");
        Map<String, Object> params = params("tenantId", organizationId);
        for (String filter : EQUAL_FILTERS) {
            String value = query.getFirst(filter);
            if (StringUtils.hasText(value)) {
                where.append(" AND ").append(TableStore.snake(filter)).append(" = :").append(filter);
                params.put(filter, value);
            }
        }
        String displayPrNum = query.getFirst("displayPrNum");
        if (StringUtils.hasText(displayPrNum)) {
            where.append(" AND display_pr_num LIKE :displayPrNum");
            params.put("displayPrNum", "%" + displayPrNum + "%");
        }
        List<Long> prLineIds = new ArrayList<>();
        List<String> askedIds = query.get("prLineIds");
        if (askedIds != null) {
            askedIds.stream().filter(StringUtils::hasText)
                    .flatMap(ids -> Arrays.stream(ids.split(","))).map(String::trim).filter(StringUtils::hasText)
                    .forEach(id -> prLineIds.add(Long.valueOf(id)));
        }
        if (prLineIds.isEmpty()) {
            where.append(" AND executed_flag = 0 AND cancelled_flag = 0 AND closed_flag = 0");
        } else {
            where.append(" AND pr_line_id IN (:prLineIds)");
            params.put("prLineIds", prLineIds);
        }
        int pageSize = size == null || size <= 0 ? 10 : size;
        int pageNumber = page == null || page < 0 ? 0 : page;
        long total = store.count("SELECT COUNT(*) FROM spuc_pr_line" + where, params);
        params.put("limit", pageSize);
        params.put("offset", (long) pageNumber * pageSize);
        List<Map<String, Object>> content = store.query("SELECT * FROM spuc_pr_line" + where
                + " ORDER BY pr_num, line_num LIMIT :limit OFFSET :offset", params);
        return Answers.page(content, total, pageNumber, pageSize);
    }

    /**
     * Links the lines named by mapIds (purchase request line id to sourcing line id) to the
     * sourcing document bidNum under the tag.
     */
    @PostMapping("/purchase-requests/lines/update")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> updateLines(@PathVariable Long organizationId, @RequestBody Map<String, Object> fullPr) {
        Object mapIds = fullPr.get("mapIds");
        Map<Long, Long> links = new LinkedHashMap<>();
        if (mapIds instanceof Map) {
            ((Map<?, ?>) mapIds).forEach((prLineId, sourceLineId) -> links.put(asLong(String.valueOf(prLineId)), asLong(sourceLineId)));
        }
        if (links.isEmpty()) {
            return ResponseEntity.ok(new ArrayList<>());
        }
        List<Long> missing = missingLines(organizationId, new ArrayList<>(links.keySet()));
        if (!missing.isEmpty()) {
            return Answers.failed("error.pr_line_not_found", "Purchase request lines not found: " + missing);
        }
        links.forEach((prLineId, sourceLineId) -> store.execute("UPDATE spuc_pr_line SET source_num = :sourceNum,"
                        + " source_line_id = :sourceLineId, source_tag = :tag WHERE pr_line_id = :prLineId",
                params("sourceNum", fullPr.get("bidNum"), "sourceLineId", sourceLineId, "tag", fullPr.get("tag"), "prLineId", prLineId)));
        return ResponseEntity.ok(store.query("SELECT * FROM spuc_pr_line WHERE pr_line_id IN (:ids)", idsParam(links.keySet())));
    }

    /**
     * Marks the lines as taken into execution by sourcing (executedFlag 1, execution date, the
     * sourcing document when the line carries one). Unknown or cancelled lines refuse the call.
     * The caller sends tenant 0 in the path, so lines are found by their ids alone.
     */
    @PostMapping("/purchase-requests/execution-line/batch")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> executionLines(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> prLines) {
        List<Long> ids = lineIds(prLines);
        if (ids.isEmpty()) {
            return ResponseEntity.ok(summary("executed", ids));
        }
        List<Long> missing = missingLines(null, ids);
        if (!missing.isEmpty()) {
            return Answers.failed("error.pr_line_not_found", "Purchase request lines not found: " + missing);
        }
        if (store.count("SELECT COUNT(*) FROM spuc_pr_line WHERE pr_line_id IN (:ids) AND cancelled_flag = 1", idsParam(ids)) > 0) {
            return Answers.failed("error.pr_line_cancelled", "Cancelled purchase request lines can't be executed");
        }
        for (Map<String, Object> line : prLines) {
            Object sourceNum = line.get("rfxNum") != null ? line.get("rfxNum") : line.get("bidNum");
            store.execute("UPDATE spuc_pr_line SET executed_flag = 1, execution_date = CURRENT_TIMESTAMP,"
                            + " source_num = COALESCE(:sourceNum, source_num) WHERE pr_line_id = :prLineId",
                    params("sourceNum", sourceNum, "prLineId", firstLong(line, "prLineId")));
        }
        return ResponseEntity.ok(summary("executed", ids));
    }

    /**
     * Cancels the lines: flags the body carries under the line's flag names (closedFlag,
     * cancelledFlag, executedFlag) are written, cancelledFlag is 1 unless sent otherwise, and a
     * cancelled line gets the status CANCELLED.
     */
    @PostMapping("/purchase-requests/cancel-line/batch")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> cancelLines(@PathVariable Long organizationId, @RequestBody List<Map<String, Object>> prLines) {
        List<Long> ids = lineIds(prLines);
        if (ids.isEmpty()) {
            return ResponseEntity.ok(summary("cancelled", ids));
        }
        List<Long> missing = missingLines(organizationId, ids);
        if (!missing.isEmpty()) {
            return Answers.failed("error.pr_line_not_found", "Purchase request lines not found: " + missing);
        }
        for (Map<String, Object> line : prLines) {
            Map<String, Object> flags = new HashMap<>();
            for (String flag : Arrays.asList("closedFlag", "cancelledFlag", "executedFlag")) {
                if (line.get(flag) != null) {
                    flags.put(flag, line.get(flag));
                }
            }
            flags.putIfAbsent("cancelledFlag", 1);
            Long prLineId = firstLong(line, "prLineId");
            store.update("spuc_pr_line", "pr_line_id", prLineId, flags);
            store.execute("UPDATE spuc_pr_line SET pr_line_status_code = 'CANCELLED' WHERE pr_line_id = :id AND cancelled_flag = 1",
                    params("id", prLineId));
        }
        return ResponseEntity.ok(summary("cancelled", ids));
    }

    private List<Long> lineIds(List<Map<String, Object>> prLines) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> line : prLines) {
            ids.add(firstLong(line, "prLineId"));
        }
        return ids;
    }

    /**
     * The asked ids (null included) that have no line (in the tenant, when one is given).
     */
    private List<Long> missingLines(Long tenantId, List<Long> ids) {
        List<Long> known = new ArrayList<>();
        List<Long> asked = TableStore.nonNull(ids);
        if (!asked.isEmpty()) {
            Map<String, Object> params = idsParam(asked);
            params.put("tenantId", tenantId);
            store.query("SELECT pr_line_id FROM spuc_pr_line WHERE pr_line_id IN (:ids)"
                    + (tenantId == null ? "" : " AND tenant_id = :tenantId"), params)
                    .forEach(row -> known.add(asLong(row.get("prLineId"))));
        }
        List<Long> missing = new ArrayList<>();
        ids.stream().filter(id -> id == null || !known.contains(id)).forEach(missing::add);
        return missing;
    }

    private static Map<String, Object> idsParam(Collection<Long> ids) {
        return params("ids", new ArrayList<>(ids));
    }

    private static Map<String, Object> summary(String action, List<Long> ids) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put(action, ids);
        return body;
    }
}
