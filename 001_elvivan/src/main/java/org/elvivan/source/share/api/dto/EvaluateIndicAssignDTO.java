/*
 * Carries one link between an evaluation indic and an evaluation expert within a sourcing
 * document, identified by tenant, source header and source origin. It also carries the expert's
 * display data: sub account, name and login name. It is a plain holder: every member is a field
 * with a getter and setter, and nothing here validates, defaults or links the values.
 */
package org.elvivan.source.share.api.dto;

public class EvaluateIndicAssignDTO {

    /**
     * Read and written through getIndicAssginId and setIndicAssginId, which use the same spelling,
     * so bean-style mapping uses that property name.
     */
    private Long indicAssginId;
    private Long tenantId;
    private Long sourceHeaderId;
    private String sourceFrom;
    private Long evaluateIndicId;
    private Long evaluateExpertId;
    /**
     * assignFlag is an Integer while leaderFlag is a Long, so callers comparing them must use the
     * matching boxed type. Both are null until set, so unboxing them unchecked throws
     * NullPointerException.
     */
    private Integer assignFlag;
    private String expertSubAccount;
    private String expertName;
    private Long leaderFlag;
    /**
     * Passed through unchanged; nothing in this class sets or increments it.
     */
    private Long objectVersionNumber;

    /**
     * Only the implicit default constructor exists, so this field, like every other here, is null
     * until its setter runs.
     */
    private String evaluateIndicCategory;

    private String loginName;

    public String getEvaluateIndicCategory() {
        return evaluateIndicCategory;
    }

    public void setEvaluateIndicCategory(String evaluateIndicCategory) {
        this.evaluateIndicCategory = evaluateIndicCategory;
    }

    public Long getIndicAssginId() {
        return indicAssginId;
    }

    public void setIndicAssginId(Long indicAssginId) {
        this.indicAssginId = indicAssginId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public void setSourceHeaderId(Long sourceHeaderId) {
        this.sourceHeaderId = sourceHeaderId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public Long getEvaluateIndicId() {
        return evaluateIndicId;
    }

    public void setEvaluateIndicId(Long evaluateIndicId) {
        this.evaluateIndicId = evaluateIndicId;
    }

    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    public Integer getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Integer assignFlag) {
        this.assignFlag = assignFlag;
    }

    public String getExpertSubAccount() {
        return expertSubAccount;
    }

    public void setExpertSubAccount(String expertSubAccount) {
        this.expertSubAccount = expertSubAccount;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public Long getLeaderFlag() {
        return leaderFlag;
    }

    public void setLeaderFlag(Long leaderFlag) {
        this.leaderFlag = leaderFlag;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
