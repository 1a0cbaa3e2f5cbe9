/*
 * Carries the filter values for a bid header search as a mutable bean whose fields all start null.
 * Callers fill in only the criteria they need through the setters. The two-argument constructor is
 * a shortcut for a lookup by header id within a tenant. initQueryDate is the only method with
 * logic: it changes the upper creation-date bound in place, so it belongs after the bounds are set
 * and should run only once.
 */
package org.elvivan.source.bid.api.dto;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.share.infra.utils.DateUtil;

/**
 * @desc 招标单头DTO,查询用
 */
public class BidHeaderQueryDTO {
    private Long bidHeaderId;
    private Long tenantId;
    private String bidNum;
    private String bidTitle;
    private String userName;
    private String bidType;
    private String sourceMethod;
    private String companyName;
    /**
     * bidCreateStartDate and bidCreateEndDate form a second date range that initQueryDate leaves
     * exactly as given; only creationDateTo is ever shifted.
     */
    private Date bidCreateStartDate;
    private Date bidCreateEndDate;
    private String subjectMatterRule;
    private String bidStatus;
    private Date creationDateFrom;
    private Date creationDateTo;

    //是否查询招标单标书列表,0:不查询，1:查询
    private Integer bidEventQueryFlag;

    /**
     * createdUnitId and createdUnitName are set independently, and nothing here keeps the name
     * consistent with the id.
     */
    private Long createdUnitId;

    private String createdUnitName;

    public Integer getAlterationFlag() {
        return alterationFlag;
    }

    public void setAlterationFlag(Integer alterationFlag) {
        this.alterationFlag = alterationFlag;
    }

    /**
     * This is a nullable Integer with no range enforced here, so null simply means the filter was
     * not set.
     */
    private Integer alterationFlag;

    public Integer getBidEventQueryFlag() {
        return bidEventQueryFlag;
    }

    public void setBidEventQueryFlag(Integer bidEventQueryFlag) {
        this.bidEventQueryFlag = bidEventQueryFlag;
    }

    public Long getCreatedUnitId() {
        return createdUnitId;
    }

    public void setCreatedUnitId(Long createdUnitId) {
        this.createdUnitId = createdUnitId;
    }

    public String getCreatedUnitName() { return createdUnitName; }

    public void setCreatedUnitName(String createdUnitName) {this.createdUnitName = createdUnitName; }

    /**
     * The argument order is header id first, then tenant id. BidLineSupplierDTO takes the same two
     * Longs in the opposite order, and a swapped call still compiles.
     */
    public BidHeaderQueryDTO(Long bidHeaderId, Long tenantId) {
        this.bidHeaderId = bidHeaderId;
        this.tenantId = tenantId;
    }

    /**
     * Every field stays null here, so a query built from a bare instance carries no criteria at
     * all.
     */
    public BidHeaderQueryDTO() {
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Date getBidCreateStartDate() {
        return bidCreateStartDate;
    }

    public void setBidCreateStartDate(Date bidCreateStartDate) {
        this.bidCreateStartDate = bidCreateStartDate;
    }

    public Date getBidCreateEndDate() {
        return bidCreateEndDate;
    }

    public void setBidCreateEndDate(Date bidCreateEndDate) {
        this.bidCreateEndDate = bidCreateEndDate;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public String getBidStatus() {
        return bidStatus;
    }

    public void setBidStatus(String bidStatus) {
        this.bidStatus = bidStatus;
    }

    public Date getCreationDateFrom() {
        return creationDateFrom;
    }

    public void setCreationDateFrom(Date creationDateFrom) {
        this.creationDateFrom = creationDateFrom;
    }

    public Date getCreationDateTo() {
        return creationDateTo;
    }

    public void setCreationDateTo(Date creationDateTo) {
        this.creationDateTo = creationDateTo;
    }

    @Override
    public String toString(){
        // The text is built by reflection over the fields, so fields added later appear without
        // any change to this method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * A non-null creationDateTo is replaced with DateUtil.addDay(creationDateTo, 1), and a null
     * bound is left alone. The method is not idempotent: a second call applies the same shift
     * again to the already shifted value. creationDateFrom is never touched.
     */
    public void initQueryDate( ) {
        if (null != this.creationDateTo) {
            this.creationDateTo = DateUtil.addDay(this.creationDateTo,1);
        }
    }



}
