/*
 * Maps the scux_hexi_ssrc_price_library table, an extension row that adds to a ssrc_price_library
 * record, linked by priceLibraryId. The row holds a price excluding copper, a maximum purchase
 * quantity, an approval status and an item specification. The constructors build it either from a
 * base PriceLibrary plus a HexiPriceLibDTO, or from the DTO alone. The difference between the two
 * is whether the extension row's own key is carried over.
 */
package org.elvivan.source.rfx.domain.entity;

import io.choerodon.mybatis.annotation.ModifyAudit;
import io.choerodon.mybatis.annotation.VersionAudit;
import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.elvivan.source.rfx.api.dto.HexiPriceLibDTO;
import org.elvivan.source.share.domain.entity.PriceLibrary;

/**
 * 价格库表
 */
@ApiModel("价格库表")
@VersionAudit
@ModifyAudit
@Table(name = "scux_hexi_ssrc_price_library")
public class HexiPriceLibrary extends AuditDomain {

    /**
     * Property-name strings for code that names fields by text, each matching the field of the
     * same meaning below.
     */
    public static final String FIELD_APPROVE_STATUS = "approveStatus";
    public static final String FIELD_HEXI_PRICE_LIBRARY_ID = "hexiPriceLibraryId";
    public static final String FIELD_PRICE_LIBRARY_ID = "priceLibraryId";
    public static final String FIELD_EXCLUDE_CUPRUM_PRICE = "excludeCuprumPrice";
    public static final String FIELD_MAX_PURCHASE_QUANTITY = "maxPurchaseQuantity";

    @ApiModelProperty(value = "表ID")
    @Id
    @GeneratedValue
    private Long hexiPriceLibraryId;
    /**
     * Has no Swagger description and no validation, so it may be null; none of the constructors
     * set it.
     */
    private String approveStatus;
    @ApiModelProperty(value = "ssrc_price_library表主键", required = true)
    @NotNull
    private Long priceLibraryId;
    @ApiModelProperty(value = "不含铜单价")
    private BigDecimal excludeCuprumPrice;
    @ApiModelProperty(value = "最大采购数量")
    private BigDecimal maxPurchaseQuantity;
    @ApiModelProperty(value = "物料规格")
    private String itemSpecification;

    /**
     * Kept for reflective creation; since the class declares other constructors, Java would not
     * supply a no-argument one otherwise.
     */
    public HexiPriceLibrary() {
    }

    /**
     * Sets only the link to the base record; every other field, including the own key, stays null.
     */
    public HexiPriceLibrary(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    /**
     * Takes the base key from the PriceLibrary and the two quantities from the DTO.
     * hexiPriceLibraryId stays null, so the object describes a row that has no key yet. A null
     * argument throws NullPointerException.
     */
    public HexiPriceLibrary(PriceLibrary priceLibrary, HexiPriceLibDTO hexiPriceLibDTO) {
        this.priceLibraryId = priceLibrary.getPriceLibraryId();
        this.excludeCuprumPrice = hexiPriceLibDTO.getExcludeCuprumPrice();
        this.maxPurchaseQuantity = hexiPriceLibDTO.getMaxPurchaseQuantity();
    }

    /**
     * Copies both keys and both numbers from the DTO, so the object can address an existing
     * extension row; approveStatus and itemSpecification stay null.
     */
    public HexiPriceLibrary(HexiPriceLibDTO hexiPriceLibDTO) {
        this.hexiPriceLibraryId = hexiPriceLibDTO.getHexiPriceLibraryId();
        this.priceLibraryId = hexiPriceLibDTO.getPriceLibraryId();
        this.excludeCuprumPrice = hexiPriceLibDTO.getExcludeCuprumPrice();
        this.maxPurchaseQuantity = hexiPriceLibDTO.getMaxPurchaseQuantity();
    }

    public Long getHexiPriceLibraryId() {
        return hexiPriceLibraryId;
    }

    /**
     * Returns this so calls can be chained, unlike most setters here.
     */
    public HexiPriceLibrary setHexiPriceLibraryId(Long hexiPriceLibraryId) {
        this.hexiPriceLibraryId = hexiPriceLibraryId;
        return this;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public Long getPriceLibraryId() {
        return priceLibraryId;
    }

    public void setPriceLibraryId(Long priceLibraryId) {
        this.priceLibraryId = priceLibraryId;
    }

    public BigDecimal getExcludeCuprumPrice() {
        return excludeCuprumPrice;
    }

    public void setExcludeCuprumPrice(BigDecimal excludeCuprumPrice) {
        this.excludeCuprumPrice = excludeCuprumPrice;
    }

    public BigDecimal getMaxPurchaseQuantity() {
        return maxPurchaseQuantity;
    }

    public void setMaxPurchaseQuantity(BigDecimal maxPurchaseQuantity) {
        this.maxPurchaseQuantity = maxPurchaseQuantity;
    }

    public String getItemSpecification() {
        return itemSpecification;
    }

    public void setItemSpecification(String itemSpecification) {
        this.itemSpecification = itemSpecification;
    }

    @Override
    public String toString() {
        return "HexiPriceLibrary{" +
                "hexiPriceLibraryId=" + hexiPriceLibraryId +
                ", approveStatus='" + approveStatus + '\'' +
                ", priceLibraryId=" + priceLibraryId +
                ", excludeCuprumPrice=" + excludeCuprumPrice +
                ", maxPurchaseQuantity=" + maxPurchaseQuantity +
                '}';
    }
}
