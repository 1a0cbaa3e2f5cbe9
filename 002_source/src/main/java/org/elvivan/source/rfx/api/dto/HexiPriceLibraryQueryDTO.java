/*
 * Filters of the extension's price-library list: the standard price-library filters plus the
 * extension's approval status.
 */
package org.elvivan.source.rfx.api.dto;

import org.elvivan.source.share.api.dto.PriceLibraryQueryDTO;

/**
 * 价格库查询条件
 */
public class HexiPriceLibraryQueryDTO extends PriceLibraryQueryDTO {

    private String approveStatus;

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }
}
