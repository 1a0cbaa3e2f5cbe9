/*
 * Outcome of an import of sourcing results: a code (SUCCESS or FAILED) and a message naming the
 * rows that could not be taken.
 */
package org.elvivan.source.share.api.dto;

import org.elvivan.source.rfx.domain.entity.SourceResult;

import java.util.List;
import java.util.stream.Collectors;
public class ImportResultDTO {

    private String code;

    private String message;

    private Integer successCount;

    private Integer failedCount;

    /**
     * Counts the synchronised and failed results and names the failed ones (with their system
     * when both SAP and EBS took part), followed by the validation message, if any.
     */
    public void generateMsg(List<SourceResult> results, boolean bothSystem, String validMsg) {
        List<SourceResult> all = results == null ? java.util.Collections.emptyList() : results;
        List<SourceResult> failed = all.stream().filter(r -> !"SYNCHRONIZED".equals(r.getSyncStatus()))
                .collect(Collectors.toList());
        this.successCount = all.size() - failed.size();
        this.failedCount = failed.size();
        StringBuilder msg = new StringBuilder();
        msg.append("success: ").append(this.successCount).append(", failed: ").append(this.failedCount);
        if (!failed.isEmpty()) {
            msg.append("; ").append(failed.stream().map(r -> (bothSystem ? r.getSystemType() + " " : "")
                    + r.getItemName() + "/" + r.getSupplierCompanyName()
                    + (r.getSyncResponseMsg() == null ? "" : ": " + r.getSyncResponseMsg()))
                    .collect(Collectors.joining("; ")));
        }
        if (validMsg != null && !validMsg.isEmpty()) {
            msg.append("; ").append(validMsg);
        }
        this.message = msg.toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(Integer successCount) {
        this.successCount = successCount;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

}
