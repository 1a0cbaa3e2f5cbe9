/*
 * Filter of the clarification letter queries: the event (source id and type), the status and,
 * for the letters that answer supplier questions, the issue lines referred to.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

public class ClarifyParamDTO {

    private Long tenantId;

    private Long userId;

    private Long clarifyId;

    private Long sourceId;

    private String sourceType;

    private String clarifyStatus;

    private List<Long> issueLineIds;

    /**
     * Filter of the supplier questions a clarification letter of the event may refer to.
     */
    public void listReferIssueDto(Long tenantId, Long clarifyId, Long sourceId, String sourceType) {
        this.tenantId = tenantId;
        this.clarifyId = clarifyId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getClarifyId() {
        return clarifyId;
    }

    public void setClarifyId(Long clarifyId) {
        this.clarifyId = clarifyId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getClarifyStatus() {
        return clarifyStatus;
    }

    public void setClarifyStatus(String clarifyStatus) {
        this.clarifyStatus = clarifyStatus;
    }

    public List<Long> getIssueLineIds() {
        return issueLineIds;
    }

    public void setIssueLineIds(List<Long> issueLineIds) {
        this.issueLineIds = issueLineIds;
    }

}
