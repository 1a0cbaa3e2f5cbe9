/*
 * Holds the input for a check on quotation lines, whose scope is named by type: SUPPLIER, ITEM for
 * one material line, or DETAIL for lines spread over several materials. validationParam enforces
 * the fields that later steps rely on, such as rfxLineItemId for ITEM. The strategy methods then
 * inspect the suggested flags and allotted quantities. validationAllottedQuantity reads current
 * material lines through the RfxLineItemRepository it is given. The quantity checks also write
 * fresh version numbers back into this DTO and its quotation lines.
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

import javax.validation.constraints.NotEmpty;

import org.apache.commons.collections.CollectionUtils;
import org.hzero.core.base.BaseConstants;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.rfx.domain.repository.RfxLineItemRepository;

public class CheckPriceDTO {
    /**
     * The three accepted values of type; validationParam rejects anything else.
     */
    public static final String SUPPLIER = "SUPPLIER";
    public static final String ITEM = "ITEM";
    public static final String DETAIL = "DETAIL";

    @ApiModelProperty(value = "供应商名称")
    private String supplierName;
    @ApiModelProperty(value = "选择策略")
    private String selectionStrategy;
    @ApiModelProperty(value = "物料行ID")
    private Long rfxLineItemId;
    /**
     * Checked only when bean validation runs with the Type group; the default group skips it.
     */
    @NotEmpty(groups = {Type.class})
    private String type;
    @ApiModelProperty(value = "物料行版本号")
    private Long objectVersionNumber;
    @ApiModelProperty(value = "整包推荐")
    private Integer wholeSuggestFlag;

    private Long rfxLineSupplierId;
    private Long supplierTenantId;
    private Long quotationHeaderId;
    /**
     * Quotation lines under review; their suggestedFlag and allottedQuantity drive each strategy
     * and quantity check below.
     */
    private List<RfxQuotationLine> quotationLineList;

    /**
     * For an ITEM-scope request whose strategy is CANCEL or RELEASE, marks every quotation line as
     * not suggested. Other types or strategies leave the flags untouched.
     */
    public void updateSuggestedFlag() {
        boolean isCancelOrRelease = "CANCEL".equals(this.selectionStrategy) || "RELEASE".equals(this.selectionStrategy);
        if (ITEM.equals(this.type) && isCancelOrRelease) {
            quotationLineList.forEach(quotationLine -> quotationLine.setSuggestedFlag(BaseConstants.Flag.NO));
        }
    }

    /**
     * Runs the RECOMMENDATION check only for ITEM scope; validationStrategy itself tests the
     * strategy but not the type.
     */
    public void validationSubmitStrategy() {
        if (ITEM.equals(this.type) && "RECOMMENDATION".equals(this.selectionStrategy)) {
            this.validationStrategy();
        }
    }

    public void validationParam(){
        if (!SUPPLIER.equals(this.type) && !ITEM.equals(this.type) && !DETAIL.equals(this.type)){
            throw new CommonException("error.data_invalid");
        }
        if (SUPPLIER.equals(this.type) && supplierName == null){
            throw new CommonException("error.data_invalid");
        }
        // ITEM scope needs both the material line id and its version number; DETAIL has no extra
        // required fields here.
        boolean isItemDate = this.rfxLineItemId == null || this.objectVersionNumber == null;
        if (ITEM.equals(this.type) && isItemDate){
            throw new CommonException("error.data_invalid");
        }
    }

    //选择策略为 RECOMMENDATION时的校验
    public void validationStrategy(){
        if ("RECOMMENDATION".equals(selectionStrategy)){
            if (CollectionUtils.isEmpty(getQuotationLineList())){
                throw new CommonException("error.strategy_data");
            }
            // Any line whose flag is not exactly NO, a null flag included, counts as suggested and
            // must have a non-zero allotted quantity, and at least one such line is required. For
            // example, flags [NO, YES] with quantities [0, 5] pass, while [NO, NO] fails.
            Integer hasSuggestedFlag = BaseConstants.Flag.NO;
            for(RfxQuotationLine rfxQuotationLine : getQuotationLineList()){
                if (BaseConstants.Flag.NO.equals(rfxQuotationLine.getSuggestedFlag())){
                    continue;
                }
                hasSuggestedFlag = BaseConstants.Flag.YES;
                // compareTo treats 0 and 0.00 as equal, so a zero of any scale is rejected.
                if (rfxQuotationLine.getAllottedQuantity() == null || rfxQuotationLine.getAllottedQuantity().compareTo(new BigDecimal(0)) == 0){
                    throw new CommonException("error.strategy_data");
                }
            }
            if (BaseConstants.Flag.NO.equals(hasSuggestedFlag)){
                throw new CommonException("error.strategy_data");
            }
        }
    }

    //校验数量汇总
    public void validationAllottedQuantity(RfxLineItemRepository rfxLineItemRepository) {
        // SUPPLIER scope has no quantity check; ITEM and DETAIL each run their own.
        if (ITEM.equals(this.type)){
            validationItemNumber(rfxLineItemRepository);
        }
        if (DETAIL.equals(this.type)){
            validationSupplierNumber(rfxLineItemRepository);
        }
    }

    //某物料校验:推荐报价行的配货数量汇总不能超过物料需求数量
    public void validationItemNumber(RfxLineItemRepository rfxLineItemRepository) {
        RfxLineItem rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(this.rfxLineItemId);
        // Overwrites the client-sent version with the one just read, so the DTO carries the
        // current version of the material line.
        this.objectVersionNumber = rfxLineItem.getObjectVersionNumber();
        // Only lines flagged YES are summed, a null allotted quantity counts as zero, and a total
        // equal to rfxQuantity passes. For example, suggested 40 and 70 against a demand of 100
        // total 110 and fail; an unsuggested 20 is ignored.
        BigDecimal totalNumber = this.quotationLineList.stream().filter(rfxQuotationLine -> BaseConstants.Flag.YES.equals(rfxQuotationLine.getSuggestedFlag())).
                map(line -> Optional.ofNullable(line.getAllottedQuantity()).orElse(BigDecimal.ZERO)).reduce(BigDecimal.ZERO, BigDecimal::add);
        if (totalNumber.compareTo(rfxLineItem.getRfxQuantity()) > 0) {
            throw new CommonException("error.total_item_out_range", rfxLineItem.getItemName());
        }
    }

    //某供应商校验:推荐的配货数量汇总超过剩余可分配数量时提示不能报价
    public void validationSupplierNumber(RfxLineItemRepository rfxLineItemRepository) {
        // A null or empty list skips both the check and the copying of version numbers onto lines.
        if (CollectionUtils.isEmpty(this.quotationLineList)){
            return;
        }
        // Every material line referenced by the quotation lines is fetched in one call, with the
        // ids joined as a comma-separated string such as "11,12".
        String rfxLineItemIds = this.quotationLineList.stream().map(quotationLine -> quotationLine.getRfxLineItemId().toString()).collect(Collectors.joining(","));
        List<RfxLineItem> rfxLineItems = rfxLineItemRepository.selectByIds(rfxLineItemIds);
        //获取所有推荐的报价行
        List<RfxQuotationLine> quotationSuggestedLines = this.quotationLineList.stream().filter(e -> BaseConstants.Flag.YES.equals(e.getSuggestedFlag())).collect(Collectors.toList());
        Map<Long, RfxLineItem> itemMap = rfxLineItems.stream().collect(Collectors.toMap(RfxLineItem::getRfxLineItemId, e -> e));
        //将物料行的版本号放置到报价行
        this.quotationLineList.forEach(rfxQuotationLine -> rfxQuotationLine.setItemObjectVersionNumber(itemMap.get(rfxQuotationLine.getRfxLineItemId()).getObjectVersionNumber()));
        Map<Long, List<RfxQuotationLine>> quotationLineMap = quotationSuggestedLines.stream().collect(Collectors.groupingBy(RfxQuotationLine::getRfxLineItemId));
        for(Map.Entry<Long, List<RfxQuotationLine>> entry: quotationLineMap.entrySet()){
            RfxLineItem rfxLineItem = itemMap.get(entry.getKey());
            // Falls back to a single-row lookup when a material line is not in the batch result.
            if (rfxLineItem == null){
                rfxLineItem = rfxLineItemRepository.selectByPrimaryKey(entry.getKey());
            }
            //供应商剩余可分配数量:采购数量-已分配数量
            BigDecimal allowQuantity =  rfxLineItem.getRfxQuantity().subtract(Optional.ofNullable(Optional.ofNullable(rfxLineItem.getQuotationQuantities()).orElse(new ArrayList<>()).stream().reduce(BigDecimal.ZERO, BigDecimal::add)).orElse(BigDecimal.ZERO));
            BigDecimal totalAllottedQuantity = entry.getValue().stream().map(line -> Optional.ofNullable(line.getAllottedQuantity()).orElse(BigDecimal.ZERO)).reduce(BigDecimal.ZERO, BigDecimal::add);
            String companyNames = entry.getValue().stream().map(RfxQuotationLine::getCompanyName).collect(Collectors.joining(","));
            // A total equal to allowQuantity passes. The error names every supplier company
            // suggested on this material line, joined by commas, plus the item name.
            if (totalAllottedQuantity.compareTo(allowQuantity) > 0){
                throw new CommonException("error.supplier_item_out_range",companyNames,rfxLineItem.getItemName());
            }
        }
    }

    public Long getQuotationHeaderId() {
        return quotationHeaderId;
    }

    public void setQuotationHeaderId(Long quotationHeaderId) {
        this.quotationHeaderId = quotationHeaderId;
    }

    public Long getSupplierTenantId() {
        return supplierTenantId;
    }

    public void setSupplierTenantId(Long supplierTenantId) {
        this.supplierTenantId = supplierTenantId;
    }


    public Long getRfxLineSupplierId() {
        return rfxLineSupplierId;
    }

    public void setRfxLineSupplierId(Long rfxLineSupplierId) {
        this.rfxLineSupplierId = rfxLineSupplierId;
    }


    public Integer getWholeSuggestFlag() {
        return wholeSuggestFlag;
    }

    public void setWholeSuggestFlag(Integer wholeSuggestFlag) {
        this.wholeSuggestFlag = wholeSuggestFlag;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSelectionStrategy() {
        return selectionStrategy;
    }

    public void setSelectionStrategy(String selectionStrategy) {
        this.selectionStrategy = selectionStrategy;
    }

    public Long getRfxLineItemId() {
        return rfxLineItemId;
    }

    public void setRfxLineItemId(Long rfxLineItemId) {
        this.rfxLineItemId = rfxLineItemId;
    }

    public List<RfxQuotationLine> getQuotationLineList() {
        return quotationLineList;
    }

    public void setQuotationLineList(List<RfxQuotationLine> quotationLineList) {
        this.quotationLineList = quotationLineList;
    }

    /**
     * Marker group for validating the type field; it declares nothing.
     */
    public interface Type {
    }

}
