/*
 * Holds one team's summed indicator score for an evaluation score record, together with tech and
 * business attachment references and a version number. It is a mutable holder, built either empty
 * or from a score and a team, then filled through setters.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class EvaluateTeamDTO {
    private String team;
    /**
     * Holds a sum supplied by the caller; this class adds nothing up itself.
     */
    private BigDecimal sumIndicScore;
    private Long evaluateScoreId;
    private Long objectVersionNumber;

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * Takes the score first and the team second, the reverse of the field order. For example, new
     * EvaluateTeamDTO(BigDecimal.TEN, t) sets sumIndicScore to 10 and team to t, leaving the ids
     * and attachments null.
     */
    public EvaluateTeamDTO(BigDecimal sumIndicScore, String team) {
        this.team = team;
        this.sumIndicScore = sumIndicScore;
    }

    public Long getEvaluateScoreId() {
        return evaluateScoreId;
    }

    public void setEvaluateScoreId(Long evaluateScoreId) {
        this.evaluateScoreId = evaluateScoreId;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public BigDecimal getSumIndicScore() {
        return sumIndicScore;
    }

    public void setSumIndicScore(BigDecimal sumIndicScore) {
        this.sumIndicScore = sumIndicScore;
    }

    /**
     * 技术附件
     */
    @ApiModelProperty(value = "技术附件")
    private String techAttachmentUuid;
    /**
     * 商务附件
     */
    @ApiModelProperty(value = "商务附件")
    private String businessAttachmentUuid;

    /**
     * Needed because declaring the two-argument constructor removes Java's default one; code that
     * creates this object with no arguments relies on it.
     */
    public EvaluateTeamDTO() {
    }

    public String getTechAttachmentUuid() {
        return techAttachmentUuid;
    }

    public void setTechAttachmentUuid(String techAttachmentUuid) {
        this.techAttachmentUuid = techAttachmentUuid;
    }

    public String getBusinessAttachmentUuid() {
        return businessAttachmentUuid;
    }

    public void setBusinessAttachmentUuid(String businessAttachmentUuid) {
        this.businessAttachmentUuid = businessAttachmentUuid;
    }
}
