/*
 * Request body for a price check on an RFX. It carries header-level cost and remark fields,
 * attachment identifiers, price validity strings and the per-supplier check lines. Beyond
 * accessors it offers two guards that throw CommonException. checkNums walks every quotation line
 * inside checkPriceDTOLineList and rejects negative batch or allotted quantities.
 * validationAllottedQuantity compares the quantities being allotted on suggested lines with what
 * remains of each RFX item after the quantities the repository already records. Neither guard
 * changes the object's state, so they can run in either order.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.exception.CommonException;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.collections.CollectionUtils;
import org.elvivan.common.mybatis.domain.ExpandDomain;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;

/**
 * 核价单头表 实体类
 *
 */
public class CheckPriceHeaderDTO extends ExpandDomain {

    /**
     * Bean validation fails when this is null.
     */
    @NotNull
    private Long rfxHeaderId;
    private BigDecimal totalCost;
    private String costRemark;
    /**
     * Each entry supplies a quotation line list that checkNums scans. checkNums expects both this
     * list and every entry's inner list to be non-null.
     */
    private List<CheckPriceDTO> checkPriceDTOLineList;
    private List<RfxLineItem> rfxLineItemList;
    /**
     * Required by bean validation. The overriding getter and setter below read and write this
     * field rather than anything kept by ExpandDomain.
     */
    @NotNull
    private Long objectVersionNumber;
    private String checkAttachmentUuid;

    private String suppAttachmentUuid;
    //实际要分配供应商的物料行id
    private String releaseItemIds;

    /**
     * Held as a plain string, as is the expiry date below; this class does no date parsing or
     * range check on either.
     */
    private String priceEffectiveDate;

    private String priceExpiryDate;

    private String checkRemark;

    @ApiModelProperty(value = "项目名称，标准或者某个二开")
    private String projectName;

    /**
     * 校验物料项已经分配的供应商的分配数量是否超出要求-仅校验勾选的
     */
    public void validationAllottedQuantity(List<RfxQuotationLine> rfxQuotationLines,
                                           RfxLineItemRepository rfxLineItemRepository) {
        // A null or empty input list ends the check at once, before any repository query.
        if(CollectionUtils.isEmpty(rfxQuotationLines)){
            return;
        }
        //仅校验勾选的
        rfxQuotationLines = rfxQuotationLines.stream()
                .filter(rfxQuotationLine -> rfxQuotationLine.getSuggestedFlag() == 1)
                .collect(Collectors.toList());
        // Only lines whose suggested flag equals 1 take part. If none are selected there is
        // nothing to validate.
        if(CollectionUtils.isEmpty(rfxQuotationLines)){
            return;
        }
        //RFX物料项ID集合
        List<Long> rfxLineItemIds = rfxQuotationLines.stream()
                .map(RfxQuotationLine::getRfxLineItemId)
                .collect(Collectors.toList());
        //报价单行ID集合
        List<Long> quotationLineIds = rfxQuotationLines.stream()
                .map(RfxQuotationLine::getQuotationLineId)
                .collect(Collectors.toList());
        //报价单头ID集合
        List<Long> quotationHeaderIds = rfxQuotationLines.stream()
                .map(RfxQuotationLine::getQuotationHeaderId)
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(quotationLineIds) || CollectionUtils.isEmpty(rfxLineItemIds) || CollectionUtils.isEmpty(quotationHeaderIds)){
            return;
        }
        //获取已经分配的所有供应商的分配数量--map
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectQuotationQuantity(rfxLineItemIds,
                quotationLineIds, quotationHeaderIds);
        // Repository rows are keyed by RFX item id. Collectors.toMap throws IllegalStateException
        // if two rows share an id, so the query must return at most one row per item.
        Map<Long, RfxLineItem> itemMap = rfxLineItems.stream()
                .collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, rfxLineItem1 -> rfxLineItem1));

        // Selected lines are grouped per RFX item, so the quantities several suppliers receive for
        // one item are summed against a single limit.
        Map<Long, List<RfxQuotationLine>> collect = rfxQuotationLines.stream()
                .collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId));
        for (Map.Entry<Long, List<RfxQuotationLine>> entry : collect.entrySet()) {
            RfxLineItem rfxLineItem = itemMap.get(entry.getKey());
            // Items missing from the quantity query are reloaded by primary key. Their recorded
            // quotation quantities then come from that entity instead.
            if(rfxLineItem == null){
                rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(entry.getKey());
            }
            // The remaining quantity is the item's RFX quantity minus the sum of its recorded
            // quotation quantities, with a null list counted as zero. For example, 100 minus [30,
            // 20] leaves 50.
            BigDecimal allowQuantity = rfxLineItem.getRfxQuantity().subtract(Optional.ofNullable(Optional.ofNullable(rfxLineItem.getQuotationQuantities())
                    .orElse(new ArrayList<>()).stream().reduce(BigDecimal.ZERO, BigDecimal::add)).orElse(BigDecimal.ZERO));

            //要分配给该供应商的数量--注意这个list并不是先前分配已存储的数据，而是筛选出来的要新分配的数据！
            BigDecimal totalAllottedQuantity = entry.getValue().stream().map(line -> Optional.ofNullable(line.getAllottedQuantity()).orElse(BigDecimal.ZERO))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);
            // Company names are comma-joined in group order, so the error can list every supplier
            // sharing the over-allotted item.
            String companyNames = entry.getValue().stream().map(RfxQuotationLine::getCompanyName).collect(Collectors.joining(","));

            // The comparison is strict, so allotting exactly the remaining amount passes. With 50
            // remaining, allotments of 30 and 25 total 55 and raise error.supplier_item_out_range
            // with the joined names and the item name.
            if (totalAllottedQuantity.compareTo(allowQuantity) > 0) {
                throw new CommonException("error.supplier_item_out_range",companyNames,rfxLineItem.getItemName());
            }
        }

    }

    public String getPriceEffectiveDate() {
        return priceEffectiveDate;
    }

    public void setPriceEffectiveDate(String priceEffectiveDate) {
        this.priceEffectiveDate = priceEffectiveDate;
    }

    public String getPriceExpiryDate() {
        return priceExpiryDate;
    }

    public void setPriceExpiryDate(String priceExpiryDate) {
        this.priceExpiryDate = priceExpiryDate;
    }

    @Override
    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    @Override
    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public String getCostRemark() {
        return costRemark;
    }

    public void setCostRemark(String costRemark) {
        this.costRemark = costRemark;
    }

    public List<CheckPriceDTO> getCheckPriceDTOLineList() {
        return checkPriceDTOLineList;
    }

    public void setCheckPriceDTOLineList(List<CheckPriceDTO> checkPriceDTOLineList) {
        this.checkPriceDTOLineList = checkPriceDTOLineList;
    }

    public List<RfxLineItem> getRfxLineItemList() {
        return rfxLineItemList;
    }

    public void setRfxLineItemList(List<RfxLineItem> rfxLineItemList) {
        this.rfxLineItemList = rfxLineItemList;
    }

    public String getCheckAttachmentUuid() {
        return checkAttachmentUuid;
    }

    public void setCheckAttachmentUuid(String checkAttachmentUuid) {
        this.checkAttachmentUuid = checkAttachmentUuid;
    }

    public String getReleaseItemIds() {
        return releaseItemIds;
    }

    public void setReleaseItemIds(String releaseItemIds) {
        this.releaseItemIds = releaseItemIds;
    }

    public String getSuppAttachmentUuid() {
        return suppAttachmentUuid;
    }

    public void setSuppAttachmentUuid(String suppAttachmentUuid) {
        this.suppAttachmentUuid = suppAttachmentUuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    @Override
    public String toString() {
        // Prints only the header id, cost, the two remarks and the line list. Attachment, date,
        // version and project fields are left out.
        return "CheckPriceHeaderDTO{" +
                "rfxHeaderId=" + rfxHeaderId +
                ", totalCost=" + totalCost +
                ", costRemark='" + costRemark + '\'' +
                ", checkRemark='" + checkRemark + '\'' +
                ", checkPriceDTOLineList=" + checkPriceDTOLineList +
                '}';
    }

    /**
     * Null quantities are skipped and zero passes; only values below zero raise an error. The
     * first offending line stops the scan.
     */
    public void checkNums() {
        List<CheckPriceDTO> cpdl = getCheckPriceDTOLineList();
        //获取所有供应商的所有物料行集合
        List<List<RfxQuotationLine>> lists = cpdl.stream().map(CheckPriceDTO::getQuotationLineList).collect(Collectors.toList());
        //遍历报价行信息
        for (List<RfxQuotationLine> rfxQuotationLineList : lists){
            for (RfxQuotationLine rfxQuotationLine : rfxQuotationLineList){
                // Batch quantity is checked before allotted quantity, so a line negative in both
                // reports price.batch.quantity.below.zero.
                if (rfxQuotationLine.getPriceBatchQuantity() != null && 0 > rfxQuotationLine.getPriceBatchQuantity().compareTo(new BigDecimal(0))){
                    throw new CommonException("price.batch.quantity.below.zero");
                }
                if (rfxQuotationLine.getAllottedQuantity() != null && 0 > rfxQuotationLine.getAllottedQuantity().compareTo(new BigDecimal(0))){
                    throw new CommonException("allotted.quantity.below.zero");
                }
            }
        }
    }
}
