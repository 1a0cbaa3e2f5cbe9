/*
 * One directory of a supplier investigation (its configuration name) as the supplier lifecycle
 * service returns it.
 */
package org.elvivan.source.share.api.dto;

/**
 * Plain holder without logic; every field is null until its setter is called.
 */
public class SupplierDirectoryDto {

    /**
     * Id of the investigation header this directory belongs to.
     */
    private Long investigateHeaderId;

    private String configName;

    /**
     * The code of the configuration whose display name configName holds.
     */
    private String configCode;

    /**
     * Attachment reference kept as a uuid string, not a numeric id.
     */
    private String attachmentUuid;

    public Long getInvestigateHeaderId() {
        return investigateHeaderId;
    }

    public void setInvestigateHeaderId(Long investigateHeaderId) {
        this.investigateHeaderId = investigateHeaderId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

}
