/*
 * Holds one supplier's quotation identity, its expert score details and a running total score.
 * initSummaryScore adds the summaryScore of each other instance in a list into this object's total
 * and copies the result as text into summaryScoreMeaning. The four-argument constructor fills only
 * the identity fields, so the total stays null until the setter or initSummaryScore gives it a
 * value.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ExpertScoreSupplierDTO {

    /**
     * 供应商组织
     */
    private Long supplierTenantId;

    /**
     * 报价单头ID
     */
    private Long quotationHeaderId;

    /**
     * 供应商公司
     */
    private Long supplierCompanyId;

    /**
     * 供应商公司名称
     */
    private String supplierCompanyName;

    /**
     * 合计说明
     */
    private String summaryScoreMeaning;


    /**
     * 合计
     */
    private BigDecimal summaryScore;

    /**
     * 专家打分明细
     */
    private List<ExpertScoreDetailDTO> scoreDetails;

    public ExpertScoreSupplierDTO() {
    }

    /**
     * Leaves summaryScore, summaryScoreMeaning and scoreDetails null.
     */
    public ExpertScoreSupplierDTO(Long supplierTenantId, Long quotationHeaderId, Long supplierCompanyId, String supplierCompanyName) {
        this.supplierTenantId = supplierTenantId;
        this.quotationHeaderId = quotationHeaderId;
        this.supplierCompanyId = supplierCompanyId;
        this.supplierCompanyName = supplierCompanyName;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getSupplierCompanyId() {
        return supplierCompanyId;
    }

    public void setSupplierCompanyId(Long supplierCompanyId) {
        this.supplierCompanyId = supplierCompanyId;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSummaryScoreMeaning() {
        return summaryScoreMeaning;
    }

    public void setSummaryScoreMeaning(String summaryScoreMeaning) {
        this.summaryScoreMeaning = summaryScoreMeaning;
    }

    public BigDecimal getSummaryScore() {
        return summaryScore;
    }

    public void setSummaryScore(BigDecimal summaryScore) {
        this.summaryScore = summaryScore;
    }

    /**
     * The details list never feeds the total: initSummaryScore reads only the summaryScore of the
     * instances passed to it.
     */
    public List<ExpertScoreDetailDTO> getScoreDetails() {
        return scoreDetails;
    }

    public void setScoreDetails(List<ExpertScoreDetailDTO> scoreDetails) {
        this.scoreDetails = scoreDetails;
    }


    /**
     * Starts from the current total, or zero when it is null, and adds every non-null summaryScore
     * in the list. For example, a current total of 5 with list totals 3, null and 2.5 gives 10.5,
     * and summaryScoreMeaning becomes "10.5". A null or empty list returns at once and changes
     * neither field, so a null total stays null. Calling the method again with the same list adds
     * those values a second time.
     */
    public void initSummaryScore(List<ExpertScoreSupplierDTO> expertScoreSupplierParam) {
        if (CollectionUtils.isEmpty(expertScoreSupplierParam)){
            return;
        }
        if (null == summaryScore){
            summaryScore  = new BigDecimal(0);
        }
        expertScoreSupplierParam.forEach(expertScoreSupplierDTO -> {
            if (expertScoreSupplierDTO.getSummaryScore() != null) {
            summaryScore = summaryScore.add(expertScoreSupplierDTO.getSummaryScore());
            }
        });
        // BigDecimal.toString keeps the largest scale among the summed values, so adding 2 to 1.50
        // gives the text "3.50", not "3.5".
        summaryScoreMeaning = summaryScore.toString();
    }

}
