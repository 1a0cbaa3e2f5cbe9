/*
 * Extends SourceResult with a maximum purchase quantity that is held only in memory, not in a
 * column.
 */
package org.elvivan.source.rfx.domain.entity;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.Transient;

import org.hzero.mybatis.domian.SecurityToken;

public class HexiSourceResult extends SourceResult {

    @ApiModelProperty(value = "最大采购数量")
    @Transient
    private BigDecimal maxPurchaseQuantity;

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    /**
     * Names the base SourceResult, not this subclass, as the entity class for SecurityToken
     * checks.
     */
    @Override
    public Class<? extends SecurityToken> associateEntityClass() {
        return SourceResult.class;
    }
}
