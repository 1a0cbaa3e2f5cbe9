/*
 * Represents the header of a multi-round quotation on a sourcing document, stored in
 * ssrc_round_header. It records the sourcing header and source category it belongs to, the tenant,
 * the round status and rule, and the quotation round count. It also holds the round end date, the
 * document round number and an optional starting reason. Null fields are left out of JSON output,
 * so a partly filled header serializes only the values it holds. validationCheckRound is the only
 * behavior: it rejects two specific statuses before a caller proceeds.
 */
package org.elvivan.source.share.domain.entity;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 多轮报价头表
 */
@ApiModel("多轮报价头表")
@VersionAudit
@ModifyAudit
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Table(name = "ssrc_round_header")
public class RoundHeader extends AuditDomain {

    /**
     * String names of the properties below, kept equal to the field names so a rename must update
     * both.
     */
    public static final String FIELD_ROUND_HEADER_ID = "roundHeaderId";
    public static final String FIELD_SOURCE_HEADER_ID = "sourceHeaderId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_ROUND_HEADER_STATUS = "roundHeaderStatus";
    public static final String FIELD_ROUND_QUOTATION_RULE = "roundQuotationRule";
    public static final String FIELD_QUOTATION_ROUND_NUMBER = "quotationRoundNumber";
    public static final String FIELD_ROUND_QUOTATION_END_DATE = "roundQuotationEndDate";
    public static final String FIELD_ROUND_NUMBER = "roundNumber";
    public static final String FIELD_STARTING_REASON = "startingReason";

    public RoundHeader() {
    }

    public RoundHeader(Long tenantId, Long sourceHeaderId, String sourceFrom) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
    }

    /**
     * Same as the three-argument constructor, plus the round end date; the status, rule and both
     * round numbers are still left null.
     */
    public RoundHeader(Long tenantId, Long sourceHeaderId, String sourceFrom, Date roundQuotationEndDate) {
        this.tenantId = tenantId;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceFrom = sourceFrom;
        this.roundQuotationEndDate = roundQuotationEndDate;
    }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------
    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    @Id
    @GeneratedValue
    private Long roundHeaderId;
    @ApiModelProperty(value = "寻源单主表主键ID", required = true)
    @NotNull
    private Long sourceHeaderId;
    @ApiModelProperty(value = "寻源类别", required = true)
    @NotBlank
    private String sourceFrom;
    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    @NotNull
    private Long tenantId;
    /**
     * Status code read by validationCheckRound, which rejects the values "ROUND_CHECK" and
     * "ROUND_CHECKING".
     */
    @ApiModelProperty(value = "多轮报价状态SSRC.ROUND_HEADER_STATUS(NEW,待核价，待评分，评分多伦中，核价多伦中，关闭，已完成)", required = true)
    @NotBlank
    private String roundHeaderStatus;
    @ApiModelProperty(value = "多轮规则", required = true)
    @NotBlank
    private String roundQuotationRule;
    @ApiModelProperty(value = "多轮报价轮次", required = true)
    @NotNull
    private Long quotationRoundNumber;
    @ApiModelProperty(value = "多轮报价截止时间", required = true)
    @NotNull
    private Date roundQuotationEndDate;
    @ApiModelProperty(value = "寻源单轮次", required = true)
    @NotNull
    private Long roundNumber;
    /**
     * The only database field without a constraint, so a null starting reason is accepted.
     */
    @ApiModelProperty(value = "发起原因")
    private String startingReason;

    public Long getRoundHeaderId() {
        return roundHeaderId;
    }

    public void setRoundHeaderId(Long roundHeaderId) {
        this.roundHeaderId = roundHeaderId;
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

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getRoundHeaderStatus() {
        return roundHeaderStatus;
    }

    public void setRoundHeaderStatus(String roundHeaderStatus) {
        this.roundHeaderStatus = roundHeaderStatus;
    }

    public String getRoundQuotationRule() {
        return roundQuotationRule;
    }

    public void setRoundQuotationRule(String roundQuotationRule) {
        this.roundQuotationRule = roundQuotationRule;
    }

    public Long getQuotationRoundNumber() {
        return quotationRoundNumber;
    }

    public void setQuotationRoundNumber(Long quotationRoundNumber) {
        this.quotationRoundNumber = quotationRoundNumber;
    }

    public Date getRoundQuotationEndDate() {
        return roundQuotationEndDate;
    }

    public void setRoundQuotationEndDate(Date roundQuotationEndDate) {
        this.roundQuotationEndDate = roundQuotationEndDate;
    }

    public Long getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(Long roundNumber) {
        this.roundNumber = roundNumber;
    }

    public String getStartingReason() {
        return startingReason;
    }

    public void setStartingReason(String startingReason) {
        this.startingReason = startingReason;
    }

    /**
     * Throws CommonException for two statuses and returns normally otherwise: "ROUND_CHECK" gives
     * error.error_round_quotation_not_initiated and "ROUND_CHECKING" gives
     * error.error_round_quotation_not_close. Because the literals sit on the left of equals, a
     * null status raises no exception and passes, as does any other value such as "NEW".
     */
    public void validationCheckRound() {
        if ("ROUND_CHECK".equals(roundHeaderStatus)) {
            throw new CommonException("error.error_round_quotation_not_initiated");
        } else if ("ROUND_CHECKING".equals(roundHeaderStatus)) {
            throw new CommonException("error.error_round_quotation_not_close");
        }

    }
}
