/*
 * Persistent row of ssrc_prequal_score_detail: the score and approval of one prequalification
 * indicator (score assignment) for one supplier prequalification line.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The table, key and audit columns come from the annotations and from AuditDomain; the fields
 * below hold only this entity's own columns, and every accessor is a plain get or set with no
 * checks.
 */
@ApiModel("资格预审评分明细")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_prequal_score_detail")
public class PrequalScoreDetail extends AuditDomain {

    /**
     * Each constant spells the Java property name of the field it matches, so renaming a field
     * means renaming its constant too.
     */
    public static final String FIELD_PREQUAL_SCORE_DETAIL_ID = "prequalScoreDetailId";
    public static final String FIELD_TENANT_ID = "tenantId";
    public static final String FIELD_PREQUAL_SCORE_ASSIGN_ID = "prequalScoreAssignId";
    public static final String FIELD_PREQUAL_LINE_ID = "prequalLineId";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_DETAIL_APPROVED_STATUS = "detailApprovedStatus";
    public static final String FIELD_APPROVED_REMARK = "approvedRemark";

    /**
     * The key is generated on insert, so it is null on a detail built in memory until it has been
     * saved.
     */
    @Id
    @GeneratedValue
    private Long prequalScoreDetailId;

    private Long tenantId;

    private Long prequalScoreAssignId;

    private Long prequalLineId;

    /**
     * No scale, range or sign is enforced here; any BigDecimal, or null, is stored as given.
     */
    private BigDecimal score;

    /**
     * A free string that this class never checks or changes.
     */
    private String detailApprovedStatus;

    private String approvedRemark;

    public PrequalScoreDetail() {
    }

    /**
     * The argument order is assign id, line id, tenant id, which differs from the field order; all
     * three are Long, so swapped arguments still compile. Score, status and remark stay null.
     */
    public PrequalScoreDetail(Long prequalScoreAssignId, Long prequalLineId, Long tenantId) {
        this.prequalScoreAssignId = prequalScoreAssignId;
        this.prequalLineId = prequalLineId;
        this.tenantId = tenantId;
    }

    public Long getPrequalScoreDetailId() {
        return prequalScoreDetailId;
    }

    public void setPrequalScoreDetailId(Long prequalScoreDetailId) {
        this.prequalScoreDetailId = prequalScoreDetailId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getPrequalScoreAssignId() {
        return prequalScoreAssignId;
    }

    public void setPrequalScoreAssignId(Long prequalScoreAssignId) {
        this.prequalScoreAssignId = prequalScoreAssignId;
    }

    public Long getPrequalLineId() {
        return prequalLineId;
    }

    public void setPrequalLineId(Long prequalLineId) {
        this.prequalLineId = prequalLineId;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getDetailApprovedStatus() {
        return detailApprovedStatus;
    }

    public void setDetailApprovedStatus(String detailApprovedStatus) {
        this.detailApprovedStatus = detailApprovedStatus;
    }

    public String getApprovedRemark() {
        return approvedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        this.approvedRemark = approvedRemark;
    }

}
