/*
 * Stand-in for the purchase-requisition library's change record: one requisition line taken up
 * (held), given back (released) or requantified by a line of a sourcing document.
 */
package org.elvivan.boot.pr.domain.vo;

import java.math.BigDecimal;

public class PrChangeVO {

    private final Long prHeaderId;
    private final Long prLineId;
    private final String sourceType;
    private final Long sourceHeaderId;
    private final Long sourceLineId;
    private final String sourceLineNum;
    private final String sourceNum;
    private final String remark;
    private final BigDecimal quantity;
    private final Long userId;

    public PrChangeVO(Long prHeaderId, Long prLineId, String sourceType, Long sourceHeaderId, Long sourceLineId,
                      String sourceLineNum, String sourceNum, String remark, Long userId) {
        this(prHeaderId, prLineId, sourceType, sourceHeaderId, sourceLineId, sourceLineNum, sourceNum, remark, null,
                userId);
    }

    public PrChangeVO(Long prHeaderId, Long prLineId, String sourceType, Long sourceHeaderId, Long sourceLineId,
                      String sourceLineNum, String sourceNum, String remark, BigDecimal quantity, Long userId) {
        this.prHeaderId = prHeaderId;
        this.prLineId = prLineId;
        this.sourceType = sourceType;
        this.sourceHeaderId = sourceHeaderId;
        this.sourceLineId = sourceLineId;
        this.sourceLineNum = sourceLineNum;
        this.sourceNum = sourceNum;
        this.remark = remark;
        this.quantity = quantity;
        this.userId = userId;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Long getSourceHeaderId() {
        return sourceHeaderId;
    }

    public Long getSourceLineId() {
        return sourceLineId;
    }

    public String getSourceLineNum() {
        return sourceLineNum;
    }

    public String getSourceNum() {
        return sourceNum;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public Long getUserId() {
        return userId;
    }
}
