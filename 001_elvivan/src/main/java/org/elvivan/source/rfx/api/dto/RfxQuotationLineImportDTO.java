/*
 * Holds one imported row of a supplier's quotation line, with the dates kept as text until they
 * are checked, and validates that row. checkRequiredFields rejects rows missing the item number,
 * item name, price or quantity. checkBigDecimalGreaterThanZero rejects non-positive amounts among
 * the values present. checkRfxDataImport applies the template's validity-date rule, the date text
 * format and the from/to order. Each check throws CommonException with an error key at the first
 * failure, so only one problem is reported per call.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.domain.AuditDomain;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.infra.utils.DateUtil;

public class RfxQuotationLineImportDTO extends AuditDomain{

    private Long rfxLineItemNum;
    private String itemCode;
    private String itemName;
    private String quotationLineStatus;
    private BigDecimal currentQuotationPrice;
    private BigDecimal currentQuotationQuantity;
    private String origin;
    /**
     * Dates are held as strings so that malformed input can reach checkRfxDataImport and be
     * reported with an error key, rather than failing during conversion.
     */
    private String currentExpiryDateFrom;
    private String currentExpiryDateTo;
    private String currentPromisedDate;
    private String currentDeliveryCycle;
    private String currentQuotationRemark;
    private BigDecimal priceBatchQuantity;
    private BigDecimal minPurchaseQuantity;
    private BigDecimal minPackageQuantity;

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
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

    public String getQuotationLineStatus() {
        return quotationLineStatus;
    }

    public void setQuotationLineStatus(String quotationLineStatus) {
        this.quotationLineStatus = quotationLineStatus;
    }

    public BigDecimal getCurrentQuotationPrice() {
        return currentQuotationPrice;
    }

    public void setCurrentQuotationPrice(BigDecimal currentQuotationPrice) {
        this.currentQuotationPrice = currentQuotationPrice;
    }

    public BigDecimal getCurrentQuotationQuantity() {
        return currentQuotationQuantity;
    }

    public void setCurrentQuotationQuantity(BigDecimal currentQuotationQuantity) {
        this.currentQuotationQuantity = currentQuotationQuantity;
    }

    public String getCurrentExpiryDateFrom() {
        return currentExpiryDateFrom;
    }

    public void setCurrentExpiryDateFrom(String currentExpiryDateFrom) {
        this.currentExpiryDateFrom = currentExpiryDateFrom;
    }

    public String getCurrentExpiryDateTo() {
        return currentExpiryDateTo;
    }

    public void setCurrentExpiryDateTo(String currentExpiryDateTo) {
        this.currentExpiryDateTo = currentExpiryDateTo;
    }

    public String getCurrentPromisedDate() {
        return currentPromisedDate;
    }

    public void setCurrentPromisedDate(String currentPromisedDate) {
        this.currentPromisedDate = currentPromisedDate;
    }

    public String getCurrentDeliveryCycle() {
        return currentDeliveryCycle;
    }

    public void setCurrentDeliveryCycle(String currentDeliveryCycle) {
        this.currentDeliveryCycle = currentDeliveryCycle;
    }

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
    }

    public BigDecimal getPriceBatchQuantity() {
        return priceBatchQuantity;
    }

    public void setPriceBatchQuantity(BigDecimal priceBatchQuantity) {
        this.priceBatchQuantity = priceBatchQuantity;
    }

    public BigDecimal getMinPurchaseQuantity() {
        return minPurchaseQuantity;
    }

    public void setMinPurchaseQuantity(BigDecimal minPurchaseQuantity) {
        this.minPurchaseQuantity = minPurchaseQuantity;
    }

    public BigDecimal getMinPackageQuantity() {
        return minPackageQuantity;
    }

    public void setMinPackageQuantity(BigDecimal minPackageQuantity) {
        this.minPackageQuantity = minPackageQuantity;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void checkRequiredFields() {
        // The checks run in this order, so a row missing both its number and its price reports
        // only "error.item_num_required".
        if(Objects.isNull(rfxLineItemNum)){
            throw new CommonException("error.item_num_required", new Object[]{});
        }
        // Only null is rejected; an empty or blank item name passes this check.
        if(Objects.isNull(itemName)){
            throw new CommonException("error.item_name_required", new Object[]{});
        }
        if(Objects.isNull(currentQuotationPrice)) {
            throw new  CommonException("error.price_required", new Object[]{});
        }
        if(Objects.isNull(currentQuotationQuantity)) {
            throw new  CommonException("error.current_quotation_quantity_required", new Object[]{});
        }
    }


    /**
     * 验证非空的BigDecimal大于0
     */
    public void checkBigDecimalGreaterThanZero() {
        // compareTo ignores scale, so 0.00 and 0 both count as zero and are rejected, as are
        // negative values. Null values are skipped, which leaves the minimum package and purchase
        // quantities optional.
        if(Objects.nonNull(currentQuotationPrice) && currentQuotationPrice.compareTo(BigDecimal.ZERO) <= 0) {
            throw new  CommonException("error.price_must_greater_than_zero", new Object[]{});
        }
        if(Objects.nonNull(currentQuotationQuantity) && currentQuotationQuantity.compareTo(BigDecimal.ZERO) <= 0) {
            throw new  CommonException("error.current_quotation_quantity_must_greater_than_zero", new Object[]{});
        }
        if(Objects.nonNull(minPackageQuantity) && minPackageQuantity.compareTo(BigDecimal.ZERO) <= 0) {
            throw new  CommonException("error.min_package_quantity_must_greater_than_zero", new Object[]{});
        }
        if(Objects.nonNull(minPurchaseQuantity) && minPurchaseQuantity.compareTo(BigDecimal.ZERO) <= 0) {
            throw new  CommonException("error.min_purchase_quantity_must_greater_than_zero", new Object[]{});
        }
    }

    /**
     * sourceTemplate must be non-null, since its valid-date input type is read at once.
     */
    public void checkRfxDataImport(SourceTemplate sourceTemplate) {
        // REQUIRED demands both expiry dates. READONLY forbids both. Any other input type adds no
        // presence rule, and the format and order checks below still run.
        if("REQUIRED".equals(sourceTemplate.getValidDateInputType())){

            if(Objects.isNull(this.currentExpiryDateFrom) || Objects.isNull(this.currentExpiryDateTo)){
                throw new CommonException("error.date_can_not_be_null", new Object[]{});
            }
        }else if("READONLY".equals(sourceTemplate.getValidDateInputType())){
            // A single supplied date is enough to reject the row under READONLY.
            if(Objects.nonNull(this.currentExpiryDateFrom) || Objects.nonNull(this.currentExpiryDateTo)) {
                throw new CommonException("error.valid_date_input_type_readonly", new Object[]{});
            }
        }

        //检查时间格式yyyy-MM-dd HH:mm:ss
        if(Objects.nonNull(this.currentExpiryDateFrom) && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}",
            this.currentExpiryDateFrom)){
            // Each of the three date strings that is present must match four digits, a dash, two
            // digits, a dash, two digits, a space, then two-digit hour, minute and second. All
            // three failures share the key "time_error", so the message does not say which field
            // failed.
            throw new CommonException("time_error", new Object[]{});
        }
        if(Objects.nonNull(this.currentExpiryDateTo) && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}",
            this.currentExpiryDateTo)){
            throw new CommonException("time_error", new Object[]{});
        }
        if(Objects.nonNull(this.currentPromisedDate) && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}",
            this.currentPromisedDate)){
            throw new CommonException("time_error", new Object[]{});
        }
        // Runs after the format checks, so compareDate only receives text that passed the pattern.
        // The row is rejected only when compareDate returns a positive result; equal from and to
        // values pass.
        if(Objects.nonNull(this.currentExpiryDateFrom) && Objects.nonNull(this.currentExpiryDateTo) && DateUtil.compareDate(this.currentExpiryDateFrom,
            this.currentExpiryDateTo, "yyyy-MM-dd HH:mm:ss")>0){
            throw new CommonException("error.error_date_from_bigger_or_equal_than_to", new Object[]{});
        }

    }

    @Override
    public String toString() {
        // Builds the text by reflection, so fields added later appear without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }
}
