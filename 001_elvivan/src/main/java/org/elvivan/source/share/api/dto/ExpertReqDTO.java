/*
 * Carries the fields used to look up or describe an expert request: its id, tenant, request number
 * and status, the expert's login, type, category, user id, name and mobile phone, plus a
 * fuzzy-query flag. Unlike the export models, its fields are private and reached only through
 * getters and setters.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;

public class ExpertReqDTO {
    @Id
    @GeneratedValue
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long expertReqId;

    /**
     * Tenant scope of the request; it is a boxed Long, so it may be null when unset.
     */
    private Long tenantId  ;
    private String expertReqNum;
    private String expertReqStatus;
    private String loginName;
    private String expertType;
    private String expertCategory;
    /**
     * The user id is kept apart from loginName, and no link between the two is enforced here.
     */
    private Long userId;
    private String expertName;
    private String mobilephone;
    /**
     * A boxed Integer, so an unset flag stays null and is distinct from 0; its accepted values are
     * not fixed here.
     */
    private Integer fuzzyQueryFlag;

    public Integer getFuzzyQueryFlag() {
        return fuzzyQueryFlag;
    }

    public void setFuzzyQueryFlag(Integer fuzzyQueryFlag) {
        this.fuzzyQueryFlag = fuzzyQueryFlag;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Long getExpertReqId() {
        return expertReqId;
    }

    public void setExpertReqId(Long expertReqId) {
        this.expertReqId = expertReqId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getExpertReqNum() {
        return expertReqNum;
    }

    public void setExpertReqNum(String expertReqNum) {
        this.expertReqNum = expertReqNum;
    }

    public String getExpertReqStatus() {
        return expertReqStatus;
    }

    public void setExpertReqStatus(String expertReqStatus) {
        this.expertReqStatus = expertReqStatus;
    }

    public String getExpertType() {
        return expertType;
    }

    public void setExpertType(String expertType) {
        this.expertType = expertType;
    }

    public String getExpertCategory() {
        return expertCategory;
    }

    public void setExpertCategory(String expertCategory) {
        this.expertCategory = expertCategory;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }
}
