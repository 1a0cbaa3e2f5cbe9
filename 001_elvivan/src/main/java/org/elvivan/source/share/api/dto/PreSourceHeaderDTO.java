/*
 * Collects the inputs and derived values for building a source header from PrLineVO lines: a
 * BidHeaderDTO and an RfxHeader, a SourceProject, a PrTurnMergeRule, integer flags and a group of
 * cal* values. Only calPurchaseOrgId is derived inside the class, by the method of the same name;
 * every other cal* value and flag is set from outside. That method overwrites calPurchaseOrgId on
 * each call, so the field reflects the last line list passed in.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.elvivan.source.bid.api.dto.BidHeaderDTO;
import org.elvivan.source.rfx.domain.entity.PrTurnMergeRule;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.share.domain.entity.SourceProject;
import org.elvivan.source.share.domain.vo.PrLineVO;

public class PreSourceHeaderDTO {
    // 全流程寻源
    private BidHeaderDTO bidHeader;
    // 单轮次寻源
    private RfxHeader rfxHeader;

    private SourceProject sourceProject;

    private PrTurnMergeRule prTurnMergeRule;

    // 币种校验是否异常
    private Integer mergeCurrencyFlag;
    // 币种合并后是否异常
    private Integer currencyInconsistentFlag;
    // 公司合并后是否异常
    private Integer companyInconsistentFlag;
    // 单位合并后是否异常
    private Integer unitInconsistentFlag;

    // 合并后采购申请行采购组织
    private Long calPurchaseOrgId;

    /**
     * The remaining cal* fields have only a plain getter and setter each; unlike calPurchaseOrgId,
     * nothing in this class computes them from the lines.
     */
    private Long calOuId;

    private Long calPurchaseAgentId;

    private String calPrNum;

    private Long calItemId;

    private Long calCategoryId;

    private String calCurrencyCode;

    private Long calUnitId;

    private Long calCurrencyId;

    public Long getCalCurrencyId() {
        return calCurrencyId;
    }

    public void setCalCurrencyId(Long calCurrencyId) {
        this.calCurrencyId = calCurrencyId;
    }

    public Long getCalUnitId() {
        return calUnitId;
    }

    public void setCalUnitId(Long calUnitId) {
        this.calUnitId = calUnitId;
    }

    public Long getCalOuId() {
        return calOuId;
    }

    public void setCalOuId(Long calOuId) {
        this.calOuId = calOuId;
    }

    public Long getCalPurchaseAgentId() {
        return calPurchaseAgentId;
    }

    public void setCalPurchaseAgentId(Long calPurchaseAgentId) {
        this.calPurchaseAgentId = calPurchaseAgentId;
    }

    public String getCalPrNum() {
        return calPrNum;
    }

    public void setCalPrNum(String calPrNum) {
        this.calPrNum = calPrNum;
    }

    public Long getCalItemId() {
        return calItemId;
    }

    public void setCalItemId(Long calItemId) {
        this.calItemId = calItemId;
    }

    public Long getCalCategoryId() {
        return calCategoryId;
    }

    public void setCalCategoryId(Long calCategoryId) {
        this.calCategoryId = calCategoryId;
    }

    public String getCalCurrencyCode() {
        return calCurrencyCode;
    }

    public void setCalCurrencyCode(String calCurrencyCode) {
        this.calCurrencyCode = calCurrencyCode;
    }

    public Long getCalPurchaseOrgId() {
        return calPurchaseOrgId;
    }

    public void setCalPurchaseOrgId(Long calPurchaseOrgId) {
        this.calPurchaseOrgId = calPurchaseOrgId;
    }

    public Integer getMergeCurrencyFlag() {
        return mergeCurrencyFlag;
    }

    public void setMergeCurrencyFlag(Integer mergeCurrencyFlag) {
        this.mergeCurrencyFlag = mergeCurrencyFlag;
    }

    public SourceProject getSourceProject() {
        return sourceProject;
    }

    public void setSourceProject(SourceProject sourceProject) {
        this.sourceProject = sourceProject;
    }

    public BidHeaderDTO getBidHeader() {
        return bidHeader;
    }

    public void setBidHeader(BidHeaderDTO bidHeader) {
        this.bidHeader = bidHeader;
    }

    public RfxHeader getRfxHeader() {
        return rfxHeader;
    }

    public void setRfxHeader(RfxHeader rfxHeader) {
        this.rfxHeader = rfxHeader;
    }

    public Integer getCurrencyInconsistentFlag() {
        return currencyInconsistentFlag;
    }

    public void setCurrencyInconsistentFlag(Integer currencyInconsistentFlag) {
        this.currencyInconsistentFlag = currencyInconsistentFlag;
    }

    public Integer getCompanyInconsistentFlag() {
        return companyInconsistentFlag;
    }

    public void setCompanyInconsistentFlag(Integer companyInconsistentFlag) {
        this.companyInconsistentFlag = companyInconsistentFlag;
    }

    public Integer getUnitInconsistentFlag() {
        return unitInconsistentFlag;
    }

    public void setUnitInconsistentFlag(Integer unitInconsistentFlag) {
        this.unitInconsistentFlag = unitInconsistentFlag;
    }

    public PrTurnMergeRule getPrTurnMergeRule() {
        return prTurnMergeRule;
    }

    public void setPrTurnMergeRule(PrTurnMergeRule prTurnMergeRule) {
        this.prTurnMergeRule = prTurnMergeRule;
    }

    /**
     * Sets calPurchaseOrgId to the single purchase organization shared by all lines that have one,
     * or to null when there is no such single value. Lines whose purchase org id is null are
     * ignored rather than counted as a different value. The list must not be null, since stream()
     * is called on it directly.
     */
    public void calPurchaseOrgId(List<PrLineVO> prLineList) {
        // Collecting into a set keeps only distinct ids, so repeated ids count once.
        Set<Long> calPurchaseOrgId = prLineList.stream().filter(prLineVO -> null != prLineVO.getPurchaseOrgId()).map(PrLineVO::getPurchaseOrgId).collect(Collectors.toSet());
        // Example: ids 10, 10 and null give {10}, so the result is 10; ids 10 and 20 give {10,
        // 20}, so the result is null; an empty list or all-null ids give an empty set, which also
        // yields null.
        if(!CollectionUtils.isEmpty(calPurchaseOrgId) && 1 == calPurchaseOrgId.size()){
            this.calPurchaseOrgId = calPurchaseOrgId.iterator().next();
        } else {
            // Clearing here matters because the method may run on an object that already holds a
            // value from an earlier call.
            this.calPurchaseOrgId = null;
        }
    }
}
