/*
 * Represents one supplier's block in the supplier quotation summary Excel export. The sheet and
 * column annotations give Chinese and English labels, and the detail list is exported as nested
 * columns of QuotationSummaryDetailDTO. The constants name the storage bucket, directory and file
 * name used for the export. initQuotationSummaryExcelDTO copies the supplier identity from the
 * first detail and attaches the whole list.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * @Title: 供应商报价汇总excel
 */
@ExcelSheet(
        zh = "供应商报价汇总",
        en = "Supplier Quotation Summary"
)
public class QuotationSummaryDTO {
    //导出文件到存储桶使用
    public static final String EXPORT_PUBLIC_BUCKET_NAME = "public";
    //导出路径
    public static final String EXPORT_DIRECTORY = "/rfx/quotation/summary";
    //导出文件名
    public static final String EXPORT_QUOTATION_SUMMARY_FILE_NAME = "SupplierQuotationSummary.xls";

    @ExcelColumn(zh = "供应商编码", en = "Supplier Company Num")
    public String supplierCompanyNum;
    @ExcelColumn(zh = "ERP供应商编码", en = "ERP Supplier Company Num")
    public String erpSupplierCompanyNum;
    @ExcelColumn(zh = "供应商名称", en = "Supplier Company Name")
    public String supplierCompanyName;
    /**
     * The entity attribute names the detail class that describes each element of this list for the
     * export.
     */
    @ExcelColumn(entity = QuotationSummaryDetailDTO.class)
    public List<QuotationSummaryDetailDTO> quotationSummaryDetailDTOS;

    public String getSupplierCompanyNum() {
        return supplierCompanyNum;
    }

    public void setSupplierCompanyNum(String supplierCompanyNum) {
        this.supplierCompanyNum = supplierCompanyNum;
    }

    public String getErpSupplierCompanyNum() {
        return erpSupplierCompanyNum;
    }

    public void setErpSupplierCompanyNum(String erpSupplierCompanyNum) {
        this.erpSupplierCompanyNum = erpSupplierCompanyNum;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public List<QuotationSummaryDetailDTO> getQuotationSummaryDetailDTOS() {
        return quotationSummaryDetailDTOS;
    }

    public void setQuotationSummaryDetailDTOS(List<QuotationSummaryDetailDTO> quotationSummaryDetailDTOS) {
        this.quotationSummaryDetailDTOS = quotationSummaryDetailDTOS;
    }

    /**
     * 初始化报价汇总excel对象
     *
     * @param quotationSummaryDetailDTOS 需要导出的报价汇总dto对象
     */
    public void initQuotationSummaryExcelDTO(List<QuotationSummaryDetailDTO> quotationSummaryDetailDTOS) {
        // The supplier fields come only from element 0, and nothing checks that later details
        // belong to the same supplier. An empty or null list leaves the three supplier fields
        // unchanged.
        if (CollectionUtils.isNotEmpty(quotationSummaryDetailDTOS)) {
            this.setSupplierCompanyNum(quotationSummaryDetailDTOS.get(0).getSupplierCompanyNum());
            this.setSupplierCompanyName(quotationSummaryDetailDTOS.get(0).getSupplierCompanyName());
            this.setErpSupplierCompanyNum(quotationSummaryDetailDTOS.get(0).getErpSupplierCompanyNum());
        }
        // Always assigned, even when the list is null or empty, so an earlier detail list is
        // replaced.
        this.setQuotationSummaryDetailDTOS(quotationSummaryDetailDTOS);
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including the detail list through each element's own
        // toString.
        return ToStringBuilder.reflectionToString(this);
    }
}
