/*
 * Represents one node of the category or item tree shown when a quotation template is assigned to
 * dimensions. Extending Child lets TreeBuilder attach child nodes, and buildTree links nodes by
 * matching parentItemCategoryId to another node's itemCategoryId. assignFlag marks whether the
 * node is already assigned to the template, and quotationDimension tells whether itemCategoryId
 * holds a category id or an item id.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.hzero.core.algorithm.tree.Child;
import org.hzero.core.algorithm.tree.Node;
import org.hzero.core.algorithm.tree.TreeBuilder;

/**
 * Jackson leaves out every null-valued property when writing JSON, so clients see unset fields as
 * missing rather than as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QuotationDimensionDTO extends Child<QuotationDimensionDTO> {
    @ApiModelProperty(value = "租户ID")
    private Long tenantId;
    @ApiModelProperty(value = "模板ID")
    private Long templateId;
    @ApiModelProperty(value = "模板维度Id")
    private Long dimensionId;
    /**
     * Under the ITEM dimension this holds an item id, not a category id, and buildTree still uses
     * it as the node key.
     */
    @ApiModelProperty(value = "模板适用品类或物料ID")
    private Long itemCategoryId;
    @ApiModelProperty(value = "模板适用品类或物料Code")
    private String itemCategoryCode;
    @ApiModelProperty(value = "模板适用品类或物料NAME ,多语言")
    private String itemCategoryName;
    @ApiModelProperty(value = "模板适用品类父Id")
    private Long parentItemCategoryId;
    @ApiModelProperty(value = "模板维度Code ， ITEM_CATEGORY/品类|ITEM/物料")
    private String quotationDimension;
    @ApiModelProperty(value = "模板适用品类或维度已分配标志 ， 1/已分配|0/未分配")
    private Long     assignFlag;
    @ApiModelProperty(value = "报价模板编码")
    private String templateNum;

    public String getTemplateNum() {
        return templateNum;
    }

    public void setTemplateNum(String templateNum) {
        this.templateNum = templateNum;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getQuotationDimension() {
        return quotationDimension;
    }

    public void setQuotationDimension(String quotationDimension) {
        this.quotationDimension = quotationDimension;
    }

    public Long getAssignFlag() {
        return assignFlag;
    }

    public void setAssignFlag(Long assignFlag) {
        this.assignFlag = assignFlag;
    }




    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Long getDimensionId() {
        return dimensionId;
    }

    public void setDimensionId(Long dimensionId) {
        this.dimensionId = dimensionId;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }

    public Long getParentItemCategoryId() {
        return parentItemCategoryId;
    }

    public void setParentItemCategoryId(Long parentItemCategoryId) {
        this.parentItemCategoryId = parentItemCategoryId;
    }

    /**
     * dimensionId is not used; nodes are keyed by itemCategoryId. For example, node A with
     * itemCategoryId 1 and node B with parentItemCategoryId 1 end up with B as a child of A. Two
     * nodes with the same itemCategoryId share one key, so their children can no longer be told
     * apart.
     */
    public static List<QuotationDimensionDTO> buildTree(List<QuotationDimensionDTO> quotationDimensionDTOList) {
        return TreeBuilder.buildTree(quotationDimensionDTOList, new Node<Long, QuotationDimensionDTO>() {
            @Override
            public Long getKey(QuotationDimensionDTO obj) {
                return obj.getItemCategoryId();
            }

            @Override
            public Long getParentKey(QuotationDimensionDTO obj) {
                return obj.getParentItemCategoryId();
            }
        });
    }
}
