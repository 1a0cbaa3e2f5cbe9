/*
 * Carries a batch of price library rows and a set of selected row IDs, with a single publish
 * reason and attachment UUID alongside them. Because selectRows is a Set, a duplicate ID is kept
 * only once. All setters store the given references as they are.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;
import java.util.Set;

import org.elvivan.source.share.domain.entity.PriceLibrary;

public class PriceLibrarySelectDTO {

    List<PriceLibrary> priceLibraries;

    /**
     * 发布原因
     */
    private String publishReason;
    /**
     * 关联附件上传
     */
    private String attachmentUuid;

    /**
     * Package-private like priceLibraries, so code outside the package reaches it only through its
     * accessors.
     */
    Set<Long> selectRows;

    public List<PriceLibrary> getPriceLibraries() {
        return priceLibraries;
    }

    public void setPriceLibraries(List<PriceLibrary> priceLibraries) {
        this.priceLibraries = priceLibraries;
    }

    public Set<Long> getSelectRows() {
        return selectRows;
    }

    public void setSelectRows(Set<Long> selectRows) {
        this.selectRows = selectRows;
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
}
