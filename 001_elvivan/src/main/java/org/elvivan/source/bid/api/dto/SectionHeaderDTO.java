/*
 * Holds the header fields of one bid section or package: number, name, amount, attachment UUID,
 * demand date, and two flags. It is a plain mutable holder whose Swagger annotations only document
 * the fields. No field is validated, defaulted or derived from another.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

public class SectionHeaderDTO {

    public SectionHeaderDTO(){

    }

    @ApiModelProperty(value = "标段/包编号")
    private String sectionNum;

    @ApiModelProperty(value = "标段/包名称")
    private String sectionName;

    /**
     * No scale or sign is imposed, and the amount may be null.
     */
    private BigDecimal sectionAmount;

    /**
     * Only stores the identifier string, and the attachment itself is not loaded here.
     */
    @ApiModelProperty(value = "当前附件UUID")
    private String currentAttachmentUuid;

    /**
     * java.util.Date is mutable and stored by reference, so a caller changing the Date object
     * afterwards also changes this field.
     */
    private Date demandDate;


    /**
     * Boxed Integer, so null stays distinct from 0 and a caller must handle null before unboxing.
     */
    @ApiModelProperty(value = "放弃标识")
    private Integer abandonedFlag;

    /**
     * Also a boxed Integer with no default, so it is null until it is set.
     */
    private Integer sectionFlag;

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public BigDecimal getSectionAmount() {
        return sectionAmount;
    }

    public void setSectionAmount(BigDecimal sectionAmount) {
        this.sectionAmount = sectionAmount;
    }

    public String getCurrentAttachmentUuid() {
        return currentAttachmentUuid;
    }

    public void setCurrentAttachmentUuid(String currentAttachmentUuid) {
        this.currentAttachmentUuid = currentAttachmentUuid;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public Integer getAbandonedFlag() {
        return abandonedFlag;
    }

    public void setAbandonedFlag(Integer abandonedFlag) {
        this.abandonedFlag = abandonedFlag;
    }
}
