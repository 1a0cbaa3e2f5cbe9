/*
 * A bid item line (or section) with the names of its master data, as pages and imports exchange it;
 * the lines of a bid form a section tree by parentSectionId.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;
import org.apache.commons.lang3.StringUtils;
import org.elvivan.source.bid.infra.constant.BidConstants;
import org.elvivan.source.rfx.domain.entity.QuotationDetail;
import org.hzero.boot.imported.domain.entity.ImportData;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mutable bean whose accessors only read and write fields; the static helpers turn a flat list
 * of these into a section tree and order it, and checkData and preData check and ready a row read
 * from an import.
 */
public class BidLineItemDTO {

    @ApiModelProperty(value = "表ID，主键，供其他表做外键")
    private Long bidLineItemId;

    @ApiModelProperty(value = "招标书头ID", required = true)
    private Long bidHeaderId;

    @ApiModelProperty(value = "标段/包编号")
    private String sectionNum;

    @ApiModelProperty(value = "标段/包名称")
    private String sectionName;

    /**
     * The key that sortByNum orders by, and a field checkData requires; it plays no part in
     * linking the tree.
     */
    @ApiModelProperty(value = "行号")
    private Long bidLineItemNum;

    @ApiModelProperty(value = "所属租户ID，hpfm_tenant.tenant_id", required = true)
    private Long tenantId;

    @ApiModelProperty(value = "业务实体ID")
    private Long ouId;

    @ApiModelProperty(value = "库存组织ID")
    private Long invOrganizationId;

    @ApiModelProperty(value = "物料ID")
    private Long itemId;

    /**
     * checkData needs this or itemName to be non-blank; either one is enough.
     */
    @ApiModelProperty(value = "物料代码")
    private String itemCode;

    @ApiModelProperty(value = "物料描述")
    private String itemName;

    @ApiModelProperty(value = "物品类别")
    private Long itemCategoryId;

    @ApiModelProperty(value = "物品说明")
    private String itemRemark;

    @ApiModelProperty(value = "数量")
    private BigDecimal bidQuantity;

    @ApiModelProperty(value = "单位")
    private Long uomId;

    @ApiModelProperty(value = "是否含运费标志", required = true)
    private Integer freightIncludedFlag;

    @ApiModelProperty(value = "含税标识", required = true)
    private Integer taxIncludedFlag;

    @ApiModelProperty(value = "税率ID")
    private Long taxId;

    @ApiModelProperty(value = "税率")
    private BigDecimal taxRate;

    @ApiModelProperty(value = "成本单价")
    private BigDecimal costPrice;

    /**
     * preData fills this from demandDateString only while it is still null, so a date already set
     * wins over the text column.
     */
    @ApiModelProperty(value = "需求日期")
    private Date demandDate;

    @ApiModelProperty(value = "采购申请行ID")
    private Long prLineId;

    /**
     * The bidLineItemId of the enclosing section line; buildTree links by this value alone, and a
     * null, an unknown id or the line's own id leaves the line at the top.
     */
    @ApiModelProperty(value = "标段/包行ID")
    private Long parentSectionId;

    /**
     * Kept alongside parentSectionId but never read by buildTree, so setting only the number does
     * not place a line in the tree.
     */
    @ApiModelProperty(value = "标段/包行号")
    private Long parentSectionNum;

    /**
     * preData overwrites this with BidConstants.BidLineItem.SectionFlag.ZERO for every row it
     * readies, whatever the row carried.
     */
    @ApiModelProperty(value = "标段/包标识", required = true)
    private Integer sectionFlag;

    @ApiModelProperty(value = "多轮报价标志", required = true)
    private Integer roundFlag;

    @ApiModelProperty(value = "所处轮次", required = true)
    private Long currentRoundNumber;

    @ApiModelProperty(value = "采购申请头ID", required = true)
    private Long prHeaderId;

    @ApiModelProperty(value = "采购申请行编号", required = true)
    private String prNum;

    @ApiModelProperty(value = "采购申请行编号", required = true)
    private Integer prLineNum;

    @ApiModelProperty(value = "规格")
    private String specifications;

    @ApiModelProperty(value = "型号")
    private String model;

    @ApiModelProperty(value = "寻源方式")
    private String sourceMethod;

    @ApiModelProperty(value = "标段类型")
    private String subjectMatterRule;

    @ApiModelProperty(value = "执行人ID")
    private Long executedBy;

    @ApiModelProperty(value = "执行状态代码")
    private String executionStatusCode;

    @ApiModelProperty(value = "目标单据ID")
    private Long executionBillId;

    @ApiModelProperty(value = "目标单据编码")
    private String executionBillNum;

    @ApiModelProperty(value = "目标单据附加数据")
    private String executionBillData;

    @ApiModelProperty(value = "执行时间")
    private Date executedDate;

    private List<QuotationDetail> quotationDetails;

    /**
     * Text form of demandDate, read strictly as yyyy-MM-dd after trimming; blank means no date and
     * passes checkData, while text that does not parse is reported there and gives a null
     * demandDate in preData.
     */
    private String demandDateString;

    private String invOrganizationCode;

    private Integer isTaxIncludedFlag;

    private String itemCategoryCode;

    private String ouCode;

    private String taxCode;

    /**
     * Required by checkData even though uomId exists too; a row with only uomId set is reported as
     * missing its unit.
     */
    private String uomCode;

    private BigDecimal validQuotationPrice;

    private BigDecimal validQuotationQuantity;

    private BigDecimal allottedRatio;

    private String bidAcceptedRate;

    private String supplierCompanyName;

    private String supplierCompanyNum;

    private String validQuotationPriceMeaning;

    private String validQuotationQuantityMeaning;

    /**
     * Null until buildTree gives the line a child; buildTree appends to an existing list rather
     * than replacing it, and sortByNum stops at a null list.
     */
    private List<BidLineItemDTO> children;

    /**
     * Hangs each line under the line whose bidLineItemId is its parentSectionId and returns the
     * top lines (sections, and lines whose parent is not in the list), in their original order.
     */
    public static List<BidLineItemDTO> buildTree(List<BidLineItemDTO> bidLineItemDTOS) {
        // A new ArrayList is returned in every case, empty for a null input, so callers get a list
        // they can modify.
        List<BidLineItemDTO> roots = new ArrayList<>();
        if (bidLineItemDTOS == null) {
            return roots;
        }
        // The first pass indexes lines by id so the second pass can find a parent whether it comes
        // before or after its child; lines without an id cannot be parents, and with duplicate ids
        // the last one wins the lookup.
        Map<Long, BidLineItemDTO> byId = new LinkedHashMap<>();
        for (BidLineItemDTO dto : bidLineItemDTOS) {
            if (dto.getBidLineItemId() != null) {
                byId.put(dto.getBidLineItemId(), dto);
            }
        }
        // Example: S(id 1, no parent), A(id 2, parent 1), B(id 3, parent 9) gives roots [S, B] and
        // S.children [A], because id 9 is not in the list.
        for (BidLineItemDTO dto : bidLineItemDTOS) {
            // A null parentSectionId makes a top line outright; the map lookup gives null for an
            // id that is not in this list.
            BidLineItemDTO parent = dto.getParentSectionId() == null ? null : byId.get(dto.getParentSectionId());
            // The identity check keeps a line whose parentSectionId is its own id at the top;
            // otherwise it would be added to its own children, vanish from the roots and make
            // sortByNum recurse without end.
            if (parent == null || parent == dto) {
                roots.add(dto);
            } else {
                // Children keep the order they have in the input, since the second pass walks the
                // list front to back.
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                parent.getChildren().add(dto);
            }
        }
        return roots;
    }

    /**
     * Orders the lines, and the children of each, by line number (lines without one last).
     */
    public static void sortByNum(List<BidLineItemDTO> bidLineItemDTOS) {
        if (bidLineItemDTOS == null) {
            // A null list, such as the children of a leaf, ends the recursion.
            return;
        }
        // Sorts in place, so the list must be modifiable; nulls go last and equal numbers keep
        // their order, so numbers 3, null, 1 become 1, 3, null.
        bidLineItemDTOS.sort(Comparator.comparing(BidLineItemDTO::getBidLineItemNum,
                Comparator.nullsLast(Comparator.naturalOrder())));
        // Each level is sorted on its own, so a child's number is compared only with its siblings'
        // numbers.
        for (BidLineItemDTO dto : bidLineItemDTOS) {
            sortByNum(dto.getChildren());
        }
    }

    /**
     * An imported row needs a line number, an item (code or name), a quantity and a unit; what is
     * missing is reported on the import row.
     */
    public boolean checkData(ImportData context) {
        // Every check runs and adds its own message instead of stopping at the first, so one
        // import row can report several problems at once.
        boolean valid = true;
        if (this.bidLineItemNum == null) {
            context.addErrorMsg("bidLineItemNum is required");
            valid = false;
        }
        // isBlank treats null, empty and whitespace-only text alike, so a code made of spaces does
        // not count.
        if (StringUtils.isBlank(this.itemCode) && StringUtils.isBlank(this.itemName)) {
            context.addErrorMsg("itemCode or itemName is required");
            valid = false;
        }
        // signum covers zero and negatives in one test: 0 and -1 fail, 0.01 passes.
        if (this.bidQuantity == null || this.bidQuantity.signum() <= 0) {
            context.addErrorMsg("bidQuantity must be greater than 0");
            valid = false;
        }
        if (StringUtils.isBlank(this.uomCode)) {
            context.addErrorMsg("uomCode is required");
            valid = false;
        }
        // The date is parsed here only to test it; the result is discarded and preData parses it
        // again.
        if (StringUtils.isNotBlank(this.demandDateString) && parseDemandDate() == null) {
            context.addErrorMsg("demandDate must be yyyy-MM-dd");
            valid = false;
        }
        return valid;
    }

    /**
     * Readies an imported row: an item line (not a section), its demand date parsed from the text
     * column.
     */
    public void preData() {
        // Overwrites any flag the row carried; nothing here reads sectionFlag first.
        this.sectionFlag = BidConstants.BidLineItem.SectionFlag.ZERO;
        // Text that fails to parse leaves demandDate null without an error, so only checkData
        // reports a bad date.
        if (this.demandDate == null && StringUtils.isNotBlank(this.demandDateString)) {
            this.demandDate = parseDemandDate();
        }
    }

    /**
     * Callers must pass the blank check first, since trim on a null demandDateString would throw;
     * a new formatter per call means no formatter state is shared between threads.
     */
    private Date parseDemandDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing rejects out-of-range fields such as month 13 or a day past the month's
        // end instead of rolling them into the next month or year.
        format.setLenient(false);
        try {
            return format.parse(this.demandDateString.trim());
        } catch (ParseException e) {
            // Failure is signalled by null, which checkData reports and preData stores as no date.
            return null;
        }
    }

    public Long getBidLineItemId() {
        return bidLineItemId;
    }

    public void setBidLineItemId(Long bidLineItemId) {
        this.bidLineItemId = bidLineItemId;
    }

    public Long getBidHeaderId() {
        return bidHeaderId;
    }

    public void setBidHeaderId(Long bidHeaderId) {
        this.bidHeaderId = bidHeaderId;
    }

    public String getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(String sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Used as the sort key by sortByNum through a method reference.
     */
    public Long getBidLineItemNum() {
        return bidLineItemNum;
    }

    public void setBidLineItemNum(Long bidLineItemNum) {
        this.bidLineItemNum = bidLineItemNum;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getOuId() {
        return ouId;
    }

    public void setOuId(Long ouId) {
        this.ouId = ouId;
    }

    public Long getInvOrganizationId() {
        return invOrganizationId;
    }

    public void setInvOrganizationId(Long invOrganizationId) {
        this.invOrganizationId = invOrganizationId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemRemark() {
        return itemRemark;
    }

    public void setItemRemark(String itemRemark) {
        this.itemRemark = itemRemark;
    }

    public BigDecimal getBidQuantity() {
        return bidQuantity;
    }

    public void setBidQuantity(BigDecimal bidQuantity) {
        this.bidQuantity = bidQuantity;
    }

    public Long getUomId() {
        return uomId;
    }

    public void setUomId(Long uomId) {
        this.uomId = uomId;
    }

    public Integer getFreightIncludedFlag() {
        return freightIncludedFlag;
    }

    public void setFreightIncludedFlag(Integer freightIncludedFlag) {
        this.freightIncludedFlag = freightIncludedFlag;
    }

    public Integer getTaxIncludedFlag() {
        return taxIncludedFlag;
    }

    public void setTaxIncludedFlag(Integer taxIncludedFlag) {
        this.taxIncludedFlag = taxIncludedFlag;
    }

    public Long getTaxId() {
        return taxId;
    }

    public void setTaxId(Long taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Date getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(Date demandDate) {
        this.demandDate = demandDate;
    }

    public Long getPrLineId() {
        return prLineId;
    }

    public void setPrLineId(Long prLineId) {
        this.prLineId = prLineId;
    }

    /**
     * Read by buildTree to look up the parent line by its bidLineItemId.
     */
    public Long getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(Long parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public Long getParentSectionNum() {
        return parentSectionNum;
    }

    public void setParentSectionNum(Long parentSectionNum) {
        this.parentSectionNum = parentSectionNum;
    }

    public Integer getSectionFlag() {
        return sectionFlag;
    }

    public void setSectionFlag(Integer sectionFlag) {
        this.sectionFlag = sectionFlag;
    }

    public Integer getRoundFlag() {
        return roundFlag;
    }

    public void setRoundFlag(Integer roundFlag) {
        this.roundFlag = roundFlag;
    }

    public Long getCurrentRoundNumber() {
        return currentRoundNumber;
    }

    public void setCurrentRoundNumber(Long currentRoundNumber) {
        this.currentRoundNumber = currentRoundNumber;
    }

    public Long getPrHeaderId() {
        return prHeaderId;
    }

    public void setPrHeaderId(Long prHeaderId) {
        this.prHeaderId = prHeaderId;
    }

    public String getPrNum() {
        return prNum;
    }

    public void setPrNum(String prNum) {
        this.prNum = prNum;
    }

    public Integer getPrLineNum() {
        return prLineNum;
    }

    public void setPrLineNum(Integer prLineNum) {
        this.prLineNum = prLineNum;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSourceMethod() {
        return sourceMethod;
    }

    public void setSourceMethod(String sourceMethod) {
        this.sourceMethod = sourceMethod;
    }

    public String getSubjectMatterRule() {
        return subjectMatterRule;
    }

    public void setSubjectMatterRule(String subjectMatterRule) {
        this.subjectMatterRule = subjectMatterRule;
    }

    public Long getExecutedBy() {
        return executedBy;
    }

    public void setExecutedBy(Long executedBy) {
        this.executedBy = executedBy;
    }

    public String getExecutionStatusCode() {
        return executionStatusCode;
    }

    public void setExecutionStatusCode(String executionStatusCode) {
        this.executionStatusCode = executionStatusCode;
    }

    public Long getExecutionBillId() {
        return executionBillId;
    }

    public void setExecutionBillId(Long executionBillId) {
        this.executionBillId = executionBillId;
    }

    public String getExecutionBillNum() {
        return executionBillNum;
    }

    public void setExecutionBillNum(String executionBillNum) {
        this.executionBillNum = executionBillNum;
    }

    public String getExecutionBillData() {
        return executionBillData;
    }

    public void setExecutionBillData(String executionBillData) {
        this.executionBillData = executionBillData;
    }

    public Date getExecutedDate() {
        return executedDate;
    }

    public void setExecutedDate(Date executedDate) {
        this.executedDate = executedDate;
    }

    public List<QuotationDetail> getQuotationDetails() {
        return quotationDetails;
    }

    public void setQuotationDetails(List<QuotationDetail> quotationDetails) {
        this.quotationDetails = quotationDetails;
    }

    public String getDemandDateString() {
        return demandDateString;
    }

    /**
     * Setting this after preData has run does not update demandDate; preData must run again, and
     * it only fills a null date.
     */
    public void setDemandDateString(String demandDateString) {
        this.demandDateString = demandDateString;
    }

    public String getInvOrganizationCode() {
        return invOrganizationCode;
    }

    public void setInvOrganizationCode(String invOrganizationCode) {
        this.invOrganizationCode = invOrganizationCode;
    }

    public Integer getIsTaxIncludedFlag() {
        return isTaxIncludedFlag;
    }

    public void setIsTaxIncludedFlag(Integer isTaxIncludedFlag) {
        this.isTaxIncludedFlag = isTaxIncludedFlag;
    }

    public String getItemCategoryCode() {
        return itemCategoryCode;
    }

    public void setItemCategoryCode(String itemCategoryCode) {
        this.itemCategoryCode = itemCategoryCode;
    }

    public String getOuCode() {
        return ouCode;
    }

    public void setOuCode(String ouCode) {
        this.ouCode = ouCode;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public BigDecimal getValidQuotationPrice() {
        return validQuotationPrice;
    }

    public void setValidQuotationPrice(BigDecimal validQuotationPrice) {
        this.validQuotationPrice = validQuotationPrice;
    }

    public BigDecimal getValidQuotationQuantity() {
        return validQuotationQuantity;
    }

    public void setValidQuotationQuantity(BigDecimal validQuotationQuantity) {
        this.validQuotationQuantity = validQuotationQuantity;
    }

    public BigDecimal getAllottedRatio() {
        return allottedRatio;
    }

    public void setAllottedRatio(BigDecimal allottedRatio) {
        this.allottedRatio = allottedRatio;
    }

    public String getBidAcceptedRate() {
        return bidAcceptedRate;
    }

    public void setBidAcceptedRate(String bidAcceptedRate) {
        this.bidAcceptedRate = bidAcceptedRate;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getValidQuotationPriceMeaning() {
        return validQuotationPriceMeaning;
    }

    public void setValidQuotationPriceMeaning(String validQuotationPriceMeaning) {
        this.validQuotationPriceMeaning = validQuotationPriceMeaning;
    }

    public String getValidQuotationQuantityMeaning() {
        return validQuotationQuantityMeaning;
    }

    public void setValidQuotationQuantityMeaning(String validQuotationQuantityMeaning) {
        this.validQuotationQuantityMeaning = validQuotationQuantityMeaning;
    }

    /**
     * Returns the stored list itself, which buildTree appends to and sortByNum reorders in place.
     */
    public List<BidLineItemDTO> getChildren() {
        return children;
    }

    /**
     * Replacing the list after buildTree detaches the children it linked; a null here makes
     * sortByNum stop at this line.
     */
    public void setChildren(List<BidLineItemDTO> children) {
        this.children = children;
    }

}
