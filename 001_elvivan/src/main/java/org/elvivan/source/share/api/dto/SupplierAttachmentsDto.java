/*
 * Carries one supplier certification record as text-only fields with plain accessors, which
 * neither parse nor validate anything.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

public class SupplierAttachmentsDto
{

    @ApiModelProperty(value="认证类型")
    private String authenticationType;

    @ApiModelProperty(value="认证描述")
    private String authenticationDesc;

    @ApiModelProperty(value="认证编号")
    private String authenticationNumber;

    /**
     * The certification date is stored as a String, not a date type. Its format is whatever the
     * sender supplied, and nothing here parses or checks it.
     */
    @ApiModelProperty(value="认证时间")
    private String authenticationDate;

    @ApiModelProperty(value="认证机构")
    private String certificationAuthority;

    /**
     * Attachment reference held as text; it is the only field here without an API description.
     */
    private String attachmentUuid;

    /**
     * The expiry date is also free text, so no comparison with the certification date or with
     * today is possible without parsing it elsewhere.
     */
    @ApiModelProperty(value="文件到期日")
    private String expirationDate;

    @ApiModelProperty(value="备注")
    private String remark;


    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getAuthenticationDesc() {
        return authenticationDesc;
    }

    public void setAuthenticationDesc(String authenticationDesc) {
        this.authenticationDesc = authenticationDesc;
    }

    public String getAuthenticationNumber() {
        return authenticationNumber;
    }

    public void setAuthenticationNumber(String authenticationNumber) {
        this.authenticationNumber = authenticationNumber;
    }

    public String getAuthenticationDate() {
        return authenticationDate;
    }

    public void setAuthenticationDate(String authenticationDate) {
        this.authenticationDate = authenticationDate;
    }

    public String getCertificationAuthority() {
        return certificationAuthority;
    }

    public void setCertificationAuthority(String certificationAuthority) {
        this.certificationAuthority = certificationAuthority;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Overwrites the remark with the argument, null included, like every other setter in this
     * class.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
