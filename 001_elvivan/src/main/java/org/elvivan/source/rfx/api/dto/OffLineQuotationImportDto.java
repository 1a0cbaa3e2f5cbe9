/*
 * Holds one imported row of an offline supplier quotation and checks it before use. Dates stay as
 * raw text so their layout can be tested before DateUtil parses anything. Each check method throws
 * a CommonException carrying a message code at the first rule that fails, so only one error is
 * reported per call. checkRequiredFields tests presence, checkBigDecimalGreaterThanZero tests
 * signs, and checkDate and checkOffLineQuotationImport test date layout.
 * checkOffLineQuotationImport also applies the template's expiry-date rules. The class itself does
 * not enforce any order among these calls.
 */
package org.elvivan.source.rfx.api.dto;

import io.choerodon.core.exception.CommonException;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.share.domain.entity.SourceTemplate;
import org.elvivan.source.share.infra.utils.DateUtil;

public class OffLineQuotationImportDto {

    private Long rfxLineItemNum;  //行号

    private String supplierCompanyNum;  //供应商代码

    private String supplierCompanyName;  //供应商名称

    private String contactName;  //供应商联系人

    private String contactMail;  //供应商联系人邮箱

    private String contactMobilephone;  //供应商联系电话

    private BigDecimal currentQuotationPrice;  //报价

    private BigDecimal currentQuotationQuantity;  //报价数量

    private String currentQuotationRemark;  //报价备注

    /**
     * Kept as text; the checks below expect the layout yyyy-MM-dd HH:mm:ss.
     */
    private String currentPromisedDate;  //供应商承诺到货日期

    private String currentDeliveryCycle;  //供应商生产周期/货期

    private String currentExpiryDateFrom;  //供应商报价条款有效期(从)

    private String currentExpiryDateTo;  //供应商报价条款有效期(至)

    /**
     * May be zero: the sign check rejects only negative values here and for minPackageQuantity.
     */
    private BigDecimal minPurchaseQuantity; //最小起订量

    private BigDecimal minPackageQuantity; //最小包装量

    public Long getRfxLineItemNum() {
        return rfxLineItemNum;
    }

    public void setRfxLineItemNum(Long rfxLineItemNum) {
        this.rfxLineItemNum = rfxLineItemNum;
    }

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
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

    public String getCurrentQuotationRemark() {
        return currentQuotationRemark;
    }

    public void setCurrentQuotationRemark(String currentQuotationRemark) {
        this.currentQuotationRemark = currentQuotationRemark;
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

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getContactMobilephone() {
        return contactMobilephone;
    }

    public void setContactMobilephone(String contactMobilephone) {
        this.contactMobilephone = contactMobilephone;
    }

    /**
     * Requires only three fields: line number, supplier name and price. StringUtils.isEmpty
     * rejects null and "", but a name of only spaces passes. Supplier code, quantity and dates may
     * all be absent.
     */
    public void checkRequiredFields() {
        if (Objects.isNull(rfxLineItemNum)) {
            throw new CommonException("error.item_num_required");
        }
        if (StringUtils.isEmpty(supplierCompanyName)) {
            throw new CommonException("error.supplier_name_required");
        }
        if (Objects.isNull(currentQuotationPrice)) {
            throw new CommonException("error.price_required");
        }
    }

    /**
     * Null values are skipped. Only the quotation quantity must be strictly positive. Price,
     * minimum package and minimum purchase reject negatives only. For example, quantity 0 throws,
     * while price 0 passes.
     */
    public void checkBigDecimalGreaterThanZero() {
        if (Objects.nonNull(this.currentQuotationPrice) && this.currentQuotationPrice.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException("error.price_must_greater_than_zero");
        }
        if (Objects.nonNull(this.currentQuotationQuantity) && this.currentQuotationQuantity.compareTo(BigDecimal.ZERO) <= 0) {
            throw new CommonException("error.current_quotation_quantity_must_greater_than_zero");
        }
        if (Objects.nonNull(this.minPackageQuantity) && this.minPackageQuantity.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException("error.min_package_quantity_must_greater_than_zero");
        }
        if (Objects.nonNull(this.minPurchaseQuantity) && this.minPurchaseQuantity.compareTo(BigDecimal.ZERO) < 0) {
            throw new CommonException("error.min_purchase_quantity_must_greater_than_zero");
        }
    }

    /**
     * All three date strings go to one DateUtil call, nulls included, whereas
     * checkOffLineQuotationImport skips null fields before testing. The pattern fixes only the
     * digit layout: four, two and two digits joined by dashes, a space, then two, two and two
     * digits joined by colons.
     */
    public void checkDate() {
        if(!DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}", this.currentPromisedDate, this.currentExpiryDateFrom, this.currentExpiryDateTo)) {
            throw new CommonException("time_error");
        }
    }

    @Override
    public String toString() {
        // Reflection prints every field, including contact mail and phone.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * sourceTemplate must not be null. A REQUIRED input type needs both expiry ends, READONLY
     * forbids either, and any other value imposes neither. Because only null is tested, an empty
     * string counts as supplied. Each supplied date must then match the layout.
     */
    public void checkOffLineQuotationImport(SourceTemplate sourceTemplate) {
        if ("REQUIRED".equals(sourceTemplate.getValidDateInputType())
                && (Objects.isNull(this.currentExpiryDateFrom) || Objects.isNull(this.currentExpiryDateTo))) {
            throw new CommonException("error.date_can_not_be_null");
        }

        //校验报价有限期输入类型
        if ("READONLY".equals(sourceTemplate.getValidDateInputType())
                && (Objects.nonNull(this.currentExpiryDateFrom) || Objects.nonNull(this.currentExpiryDateTo))) {
            throw new CommonException("error.valid_date_input_type_readonly");
        }

        //校验报价有限期(从)格式
        if (Objects.nonNull(this.currentExpiryDateFrom)
                && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}", this.currentExpiryDateFrom)) {
            throw new CommonException("time_error");
        }

        //校验报价有限期(至)格式
        if (Objects.nonNull(this.currentExpiryDateTo)
                && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}", this.currentExpiryDateTo)) {
            throw new CommonException("time_error");
        }

        //校验供应商承诺到货时间
        if (Objects.nonNull(this.currentPromisedDate)
                && !DateUtil.isDateFormatCorrect("[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}", this.currentPromisedDate)) {
            throw new CommonException("time_error");
        }

        // Runs only after both ends passed the layout checks above, so compareDate gets
        // well-formed text. Only a positive result throws: a "from" one day after "to" fails,
        // while equal values (result 0) pass.
        if (Objects.nonNull(this.currentExpiryDateFrom) && Objects.nonNull(this.currentExpiryDateTo)
        && DateUtil.compareDate(this.currentExpiryDateFrom, this.currentExpiryDateTo, "yyyy-MM-dd HH:mm:ss") > 0) {
            throw new CommonException("error.error_date_from_bigger_or_equal_than_to");
        }
    }

}
