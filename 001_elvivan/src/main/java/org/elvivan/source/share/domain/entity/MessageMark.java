/*
 * A persistent mark that records whether a message, identified by its code, has been sent for one
 * source document. The document is named by its ID and its type. The constructors only fill
 * fields, and the @GeneratedValue key messageMarkId is left null for generation. Beyond that, the
 * class has only accessors.
 */
package org.elvivan.source.share.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 寻源消息标记表
 */
@ApiModel("寻源消息标记表")
@VersionAudit
@ModifyAudit
@Table(name = "ssrc_message_mark")
public class MessageMark extends AuditDomain {
    /**
     * Property names of the five persisted fields, spelled exactly as they are declared below.
     */
    public static final String FIELD_MESSAGE_MARK_ID = "messageMarkId";
    public static final String FIELD_SOURCE_ID = "sourceId";
    public static final String FIELD_SOURCE_FROM = "sourceFrom";
    public static final String FIELD_MESSAGE_CODE = "messageCode";
    public static final String FIELD_SENT_FLAG = "sentFlag";

    //
    // 业务方法
    // ------------------------------------------------------------------------------

    public MessageMark(Long tenantId, Long sourceId, String sourceFrom, String messageMarkCode, Integer sentFlag) {
        // The tenantId argument is never stored because the class declares no tenant field. The
        // messageMarkCode argument is stored in messageCode.
        this.sourceId = sourceId;
        this.sourceFrom = sourceFrom;
        this.messageCode = messageMarkCode;
        this.sentFlag = sentFlag;
    }

    public MessageMark() { }

    //
    // 数据库字段
    // ------------------------------------------------------------------------------

    @ApiModelProperty("")
    @Id
    @GeneratedValue
    private Long messageMarkId;


    @ApiModelProperty(value = "单据id", required = true)
    @NotNull
    private Long sourceId;


    /**
     * The type of the document that sourceId refers to; the label lists RFX and BID. sourceId and
     * sourceFrom together identify the document.
     */
    @ApiModelProperty(value = "单据类型(RFX/BID)", required = true)
    @NotBlank
    private String sourceFrom;


    @ApiModelProperty(value = "消息编码", required = true)
    @NotBlank
    private String messageCode;


    @ApiModelProperty(value = "已发送标识", required = true)
    @NotNull
    private Integer sentFlag;

    public Long getMessageMarkId() {
        return messageMarkId;
    }

    public void setMessageMarkId(Long messageMarkId) {
        this.messageMarkId = messageMarkId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSentFlag() {
        return sentFlag;
    }

    public void setSentFlag(Integer sentFlag) {
        this.sentFlag = sentFlag;
    }

}
