/*
 * Holds one price library document header together with its lines. docStatus is the stored code
 * and docStatusMeaning its display text, while createdBy is an ID and realName carries the
 * creator's name shown beside it. Every field is set and read directly, with no checks, defaults
 * or copying, so any field may be null.
 */
package org.elvivan.source.share.api.dto;

import java.util.Date;
import java.util.List;

import org.hzero.boot.platform.lov.annotation.LovValue;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;

public class PriceLibraryDocDTO {
    private Long priceLibraryDocId;
    private String docNum;
    private Long createdBy;
    private String realName;
    private Date creationDate;
    /**
     * The LovValue annotation ties docStatus to the lookup code SSRC.PRICE_LIBRARY_DOC_STATUS and
     * names docStatusMeaning as the field that receives its meaning. That name is given as a
     * string, so renaming docStatusMeaning without changing meaningField breaks the link.
     */
    @LovValue(lovCode = "SSRC.PRICE_LIBRARY_DOC_STATUS",
            meaningField = "docStatusMeaning")
    private String docStatus;
    /**
     * Has its own public setter, and nothing in this class keeps it in step with docStatus when
     * either one changes.
     */
    private String docStatusMeaning;
    private String publishReason;
    private String attachmentUuid;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference.
     * Changes made through either side are therefore shared, and readers must handle both a null
     * list and an empty one.
     */
    private List<PriceLibraryDocLine> priceLibraryDocLineList;

    public Long getPriceLibraryDocId() {
        return priceLibraryDocId;
    }

    public void setPriceLibraryDocId(Long priceLibraryDocId) {
        this.priceLibraryDocId = priceLibraryDocId;
    }

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public String getDocStatusMeaning() {
        return docStatusMeaning;
    }

    public void setDocStatusMeaning(String docStatusMeaning) {
        this.docStatusMeaning = docStatusMeaning;
    }

    public String getPublishReason() {
        return publishReason;
    }

    public void setPublishReason(String publishReason) {
        this.publishReason = publishReason;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public List<PriceLibraryDocLine> getPriceLibraryDocLineList() {
        return priceLibraryDocLineList;
    }

    public void setPriceLibraryDocLineList(List<PriceLibraryDocLine> priceLibraryDocLineList) {
        this.priceLibraryDocLineList = priceLibraryDocLineList;
    }
}
