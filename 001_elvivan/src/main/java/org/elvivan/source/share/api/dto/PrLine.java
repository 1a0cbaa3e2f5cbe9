/*
 * A purchase request line as the purchase-request service takes it back when a sourcing line that
 * used it is dropped: which line, and the occupation/sourcing/cancel flags it must get.
 */
package org.elvivan.source.share.api.dto;

public class PrLine {

    private Long prHeaderId;

    private Long prLineId;

    private Integer occupyFlag;

    private Integer sourceFlag;

    private Integer cancelFlag;

    public PrLine() {
    }

    public PrLine(Long prHeaderId, Long prLineId, Integer occupyFlag, Integer sourceFlag, Integer cancelFlag) {
        this.prHeaderId = prHeaderId;
        this.prLineId = prLineId;
        this.occupyFlag = occupyFlag;
        this.sourceFlag = sourceFlag;
        this.cancelFlag = cancelFlag;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    public Integer getOccupyFlag() {
        return occupyFlag;
    }

    public void setOccupyFlag(Integer occupyFlag) {
        this.occupyFlag = occupyFlag;
    }

    public Integer getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(Integer sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public Integer getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(Integer cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

}
