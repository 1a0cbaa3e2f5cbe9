/*
 * Stand-in for srm-purchase-cooperation's source-change calls (the requisition library's
 * PrManageDomainService): sourcing holds requisition line quantity for its lines, releases it, or
 * changes it. Each change is applied to the line's occupied quantity and sourcing document; the
 * answer says whether all lines were changed.
 */
package org.elvivan.stub.services.purchase;

import static org.elvivan.stub.services.support.TableStore.firstLong;
import static org.elvivan.stub.services.support.TableStore.params;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.elvivan.stub.services.support.TableStore;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/purchase-requests/source-changes")
public class PrSourceChangeController {

    private final TableStore store;

    public PrSourceChangeController(TableStore store) {
        this.store = store;
    }

    /**
     * hold: the line's quantity (or the change's) becomes occupied by the sourcing line;
     * release: the occupation and the sourcing document are cleared;
     * quantity: the occupied quantity becomes the change's quantity.
     */
    @PostMapping("/{action}")
    @Transactional(rollbackFor = Exception.class)
    public Map<String, Object> change(@PathVariable String action, @RequestBody List<Map<String, Object>> changes) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (Map<String, Object> change : changes) {
            Long prLineId = firstLong(change, "prLineId");
            Map<String, Object> line = store.one("SELECT * FROM spuc_pr_line WHERE pr_line_id = :id", params("id", prLineId));
            if (line == null || Integer.valueOf(1).equals(line.get("cancelledFlag"))) {
                answer.put("success", false);
                answer.put("resultMsg", "Purchase request line not found or cancelled: " + prLineId);
                return answer;
            }
            Object quantity = change.get("quantity") == null ? line.get("quantity") : new BigDecimal(String.valueOf(change.get("quantity")));
            if ("release".equals(action)) {
                store.execute("UPDATE spuc_pr_line SET occupied_quantity = 0, source_num = NULL, source_line_id = NULL"
                        + " WHERE pr_line_id = :id", params("id", prLineId));
            } else if ("hold".equals(action)) {
                store.execute("UPDATE spuc_pr_line SET occupied_quantity = :quantity, source_num = :sourceNum,"
                                + " source_line_id = :sourceLineId WHERE pr_line_id = :id",
                        params("quantity", quantity, "sourceNum", change.get("sourceNum"),
                                "sourceLineId", firstLong(change, "sourceLineId"), "id", prLineId));
            } else {
                store.execute("UPDATE spuc_pr_line SET occupied_quantity = :quantity WHERE pr_line_id = :id",
                        params("quantity", quantity, "id", prLineId));
            }
        }
        answer.put("success", true);
        answer.put("resultMsg", action + " " + changes.size() + " line(s)");
        return answer;
    }
}
