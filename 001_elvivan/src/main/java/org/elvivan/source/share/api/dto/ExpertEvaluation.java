/*
 * Holds one expert's verdict on a scoring element and turns it into display text. preData fills
 * scoreShow from either a pass status or a numeric score, and that string, not the raw score, is
 * the annotated score column. team is a code from the SSRC.EXPERT_CATEGORY value list whose
 * display text goes to teamMeaning through @LovValue.
 */
package org.elvivan.source.share.api.dto;

import java.math.BigDecimal;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.springframework.util.StringUtils;
import org.elvivan.source.share.infra.annotation.ExcelColumn;

public class ExpertEvaluation {
    @ExcelColumn(zh = "专家名称", en = "Expert Name")
    public String expertName;
    /**
     * Raw numeric score; it has no column annotation and reaches the export only through scoreShow
     * after preData runs.
     */
    public BigDecimal score;
    @ExcelColumn(zh = "专家打分", en = "Score")
    public String scoreShow;
    @LovValue(lovCode = "SSRC.EXPERT_CATEGORY", meaningField = "teamMeaning")
    public String team;
    @ExcelColumn(zh = "所属组别", en = "Scoring Group")
    public String teamMeaning;
    @ExcelColumn(zh = "专家意见", en = "Review Comments")
    public String expertSuggestion;
    public String passStatus;
    public Long evaluateLineId;

    public Long getEvaluateLineId() {
        return evaluateLineId;
    }

    public void setEvaluateLineId(Long evaluateLineId) {
        this.evaluateLineId = evaluateLineId;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public BigDecimal getScore() {
        return score;
    }

    public String getScoreShow() {
        return scoreShow;
    }

    public void setScoreShow(String scoreShow) {
        this.scoreShow = scoreShow;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public String getTeamMeaning() {
        return teamMeaning;
    }

    public void setTeamMeaning(String teamMeaning) {
        this.teamMeaning = teamMeaning;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getExpertSuggestion() {
        return expertSuggestion;
    }

    public void setExpertSuggestion(String expertSuggestion) {
        this.expertSuggestion = expertSuggestion;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    @Override
    public String toString() {
        return "ExpertEvaluation{" +
                "expertName='" + expertName + '\'' +
                ", score=" + score +
                ", team='" + team + '\'' +
                ", expertSuggestion='" + expertSuggestion + '\'' +
                '}';
    }

    /**
     * A non-null passStatus always wins over score: APPROVED gives Y, NO_APPROVED gives N and any
     * other status gives an empty string, even when score is also set.
     */
    public void preData(){
        //非打分因素处理
        if (getPassStatus() != null) {
            switch (getPassStatus()) {
                case "APPROVED":
                    scoreShow = "Y";
                    break;
                case "NO_APPROVED":
                    scoreShow = "N";
                    break;
                default:
                    scoreShow = "";
            }
        } else {
            // A score of 85.50 is stripped to 85.5 and printed as 85.5; 100 strips to 1E+2, which
            // toPlainString still prints as 100 rather than in exponent form. A null score gives
            // an empty string.
            scoreShow = StringUtils.isEmpty(score) ? "" : score.stripTrailingZeros().toPlainString();
        }
    }
}
