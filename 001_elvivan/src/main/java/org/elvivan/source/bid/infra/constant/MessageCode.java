/*
 * Codes of the messages the bid module sends through the platform message service (one message
 * template per code).
 */
package org.elvivan.source.bid.infra.constant;

/**
 * 招标消息编码
 */
public enum MessageCode {

    /**
     * 中标通知
     */
    BID_WINNING_NOTICE("SSRC.BID_WINNING_NOTICE"),
    /**
     * 未中标通知
     */
    BID_LOSS_NOTICE("SSRC.BID_LOSS_NOTICE"),
    /**
     * 供应商提出问题，通知采购方
     */
    RFX_CLARIFY_PURCHASER("SSRC.RFX_CLARIFY_PURCHASER");

    private final String messageCode;

    MessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageCode() {
        return messageCode;
    }
}
