/*
 * Holds the filter values for querying price library history: which price library, which price
 * source, and a creation-time range. Each is an optional plain field with a getter and setter and
 * no checks.
 */
package org.elvivan.source.share.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * PriceLibHistoryQueryDTO
 */
public class PriceLibHistoryQueryDTO {
    @ApiModelProperty(value = "价格库id")
    private Long priceLibraryId;

    private List<Long> priceLibraryIds;
    /**
     * The description lists CREATE, SOURCE, CONTRACT and ORDER as codes; unlike the lookup fields
     * elsewhere it carries no meaning field.
     */
    @ApiModelProperty(value = "价格来源SSRC.PRICE_SOURCE (CREATE/手工创建 | SOURCE/寻源 | CONTRACT/合同 | ORDER/订单)")
    private String priceSource;
    /**
     * Start of the creation-time range, paired with creationDateTo; either may be null, and
     * nothing here checks that the start precedes the end.
     */
    @ApiModelProperty(value = "创建时间从")
    private Date creationDateFrom;
    @ApiModelProperty(value = "创建时间至")
    private Date creationDateTo;

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public Date getCreationDateFrom() {
        return creationDateFrom;
    }

    public void setCreationDateFrom(Date creationDateFrom) {
        this.creationDateFrom = creationDateFrom;
    }

    public Date getCreationDateTo() {
        return creationDateTo;
    }

    public void setCreationDateTo(Date creationDateTo) {
        this.creationDateTo = creationDateTo;
    }

    public List<Long> getPriceLibraryIds() {
        return priceLibraryIds;
    }

    public void setPriceLibraryIds(List<Long> priceLibraryIds) {
        this.priceLibraryIds = priceLibraryIds;
    }
}
