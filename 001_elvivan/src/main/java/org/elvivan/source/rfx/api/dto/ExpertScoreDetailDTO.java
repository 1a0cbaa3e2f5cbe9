/*
 * One expert's score row for a quotation, where sumScore shows either a numeric total or a status
 * code depending on the RFX status. initSumScore(String, LovValueHandle) chooses between the
 * numeric form from initSumScore() and the masked form from hiddenSumScore. It then runs the LOV
 * handler, which fills sumScoreMeaning from the SSRC.BID_EVALUATE_STATUS list. initSupplierScore
 * attaches a quotation header and resets the status to NEW.
 */
package org.elvivan.source.rfx.api.dto;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.hzero.boot.platform.lov.handler.LovValueHandle;

public class ExpertScoreDetailDTO {

    private Long evaluateExpertId;
    private Long userId;
    private Long quotationHeaderId;
    private String expertName;
    private String team;
    /**
     * The LOV lookup is applied to whatever this holds, numeric total or status code, and the
     * result lands in sumScoreMeaning.
     */
    @LovValue(value = "SSRC.BID_EVALUATE_STATUS", meaningField = "sumScoreMeaning")
    private String sumScore;
    private String sumScoreMeaning;
    private String scoreStatus;
    private BigDecimal sumIndicScore;

    public Long getEvaluateExpertId() {
        return evaluateExpertId;
    }

    public void setEvaluateExpertId(Long evaluateExpertId) {
        this.evaluateExpertId = evaluateExpertId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getSumScore() {
        return sumScore;
    }

    public void setSumScore(String sumScore) {
        this.sumScore = sumScore;
    }

    public String getSumScoreMeaning() {
        return sumScoreMeaning;
    }

    public void setSumScoreMeaning(String sumScoreMeaning) {
        this.sumScoreMeaning = sumScoreMeaning;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoredStatus) {
        this.scoreStatus = scoredStatus;
    }

    public BigDecimal getSumIndicScore() {
        return sumIndicScore;
    }

    public void setSumIndicScore(BigDecimal sumIndicScore) {
        this.sumIndicScore = sumIndicScore;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * 专家评审-头部评估专家评审总分处理
     */
    public void hiddenSumScore(){
        // Without a quotation header the row is forced to NEW. Otherwise the existing scoreStatus
        // is kept and copied into sumScore in place of the number, and the numeric total is
        // cleared.
        if (quotationHeaderId == null){
            this.scoreStatus = "NEW";
        }
        this.sumScore = this.scoreStatus;
        this.sumIndicScore = null;
    }

    /**
     * 专家评审-头部评估专家评审总分处理
     */
    public void initSumScore(){
        // A missing total shows as "0.00". Otherwise BigDecimal.toString keeps the value's own
        // scale, so 85.5 stays "85.5".
        this.sumScore = sumIndicScore == null ? "0.00" : sumIndicScore.toString();
    }

    /**
     * 专家评审-头部评估专家评审供应商评分处理
     */
    public void initSupplierScore(Long quotationHeaderId){
        this.scoreStatus = "NEW";
        this.quotationHeaderId = quotationHeaderId;
    }

    /**
     *  专家评审-头部评估专家评审总分状态处理
     */
    public void initSumScore(String rfxStatus,LovValueHandle lovValueHandle){
        //当前状态在statusSet内时显示总评分，否则隐藏
        Set<String> statusSet = new HashSet<>(Arrays.asList("SCORING","RFX_EVALUATION_PENDING"));
        // Only SCORING and RFX_EVALUATION_PENDING reveal the total. Any other status, including
        // null, masks it, since HashSet.contains(null) is false here.
        if (statusSet.contains(rfxStatus)){
            initSumScore();
        }else {
            hiddenSumScore();
        }
        // Runs after sumScore is settled, so the LOV meaning matches the value finally shown.
        lovValueHandle.process(null,this);
    }
}
