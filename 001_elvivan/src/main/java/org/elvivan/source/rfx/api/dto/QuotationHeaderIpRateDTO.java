/*
 * Builds the rows of a supplier IP overlap report, each pairing one supplier with another supplier
 * whose company IP it shares, plus the highest overlap rate. The two static factories turn a
 * supplier list into rows. They fill only the id and the coincidence side (the other supplier's IP
 * and name). initSupplierIpAndName later fills the row's own supplier name, IP and rate from a
 * line supplier. The rate is kept as text and read as a number through getBigDecimalCompanyIpRate.
 */
package org.elvivan.source.rfx.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.elvivan.source.share.api.dto.EvaluateSupplierDTO;

/**
 * @Title: 供应商IP重合率DTO
 */
public class QuotationHeaderIpRateDTO {
    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("供应方企业名称")
    private String supplierCompanyName;

    @ApiModelProperty("供应商公司IP")
    private String supplierCompanyIp;

    /**
     * Kept as a String. It must be text BigDecimal can parse, such as "0.35", or
     * getBigDecimalCompanyIpRate throws NumberFormatException.
     */
    @ApiModelProperty("供应商IP最高重合率")
    private String companyIpRate;

    @ApiModelProperty("重合供应商公司IP")
    private String coincidenceSupplierIp;

    @ApiModelProperty("重合供应商公司")
    private String coincidenceCompanyName;


    /**
     * 根据供应商list初始化
     * @param rfxLineSupplierDTOS 供应商信息
     * @return IP重合率集合
     */
    public static List<QuotationHeaderIpRateDTO> initByRfxLineSupplierList(List<RfxLineSupplierDTO> rfxLineSupplierDTOS){
        // Makes one row per input element, in input order, with duplicates kept. An empty list
        // gives an empty result, and a null list throws NullPointerException.
        List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOS=new ArrayList<>();
        rfxLineSupplierDTOS.forEach(e->{
            QuotationHeaderIpRateDTO quotationHeaderIpRateDTO = new QuotationHeaderIpRateDTO();
            // Here id is the RFx line supplier id, while initByEvaluateSupplierList stores a
            // quotation header id. What id means therefore depends on which factory built the row.
            quotationHeaderIpRateDTO.setId(e.getRfxLineSupplierId());
            quotationHeaderIpRateDTO.setCoincidenceSupplierIp(e.getSupplierCompanyIp());
            quotationHeaderIpRateDTO.setCoincidenceCompanyName(e.getSupplierCompanyName());
            quotationHeaderIpRateDTOS.add(quotationHeaderIpRateDTO);
        });

        return quotationHeaderIpRateDTOS;
    }

    /**
     * 根据供应商list初始化
     *
     * @param supplierDetail 供应商信息
     * @return IP重合率集合
     */
    public static List<QuotationHeaderIpRateDTO> initByEvaluateSupplierList(List<EvaluateSupplierDTO> supplierDetail) {
        List<QuotationHeaderIpRateDTO> quotationHeaderIpRateDTOS = new ArrayList<>();
        supplierDetail.forEach(e -> {
            QuotationHeaderIpRateDTO quotationHeaderIpRateDTO = new QuotationHeaderIpRateDTO();
            // id holds the quotation header id, not a line supplier id as in the other factory.
            quotationHeaderIpRateDTO.setId(e.getQuotationHeaderId());
            quotationHeaderIpRateDTO.setCoincidenceSupplierIp(e.getSupplierCompanyIp());
            quotationHeaderIpRateDTO.setCoincidenceCompanyName(e.getSupplierCompanyName());
            quotationHeaderIpRateDTOS.add(quotationHeaderIpRateDTO);
        });
        return quotationHeaderIpRateDTOS;
    }

    public String getSupplierCompanyName() {
        return supplierCompanyName;
    }

    public void setSupplierCompanyName(String supplierCompanyName) {
        this.supplierCompanyName = supplierCompanyName;
    }

    public String getSupplierCompanyIp() {
        return supplierCompanyIp;
    }

    public void setSupplierCompanyIp(String supplierCompanyIp) {
        this.supplierCompanyIp = supplierCompanyIp;
    }

    public String getCompanyIpRate() {
        return companyIpRate;
    }

    public void setCompanyIpRate(String companyIpRate) {
        this.companyIpRate = companyIpRate;
    }

    public String getCoincidenceSupplierIp() {
        return coincidenceSupplierIp;
    }

    public void setCoincidenceSupplierIp(String coincidenceSupplierIp) {
        this.coincidenceSupplierIp = coincidenceSupplierIp;
    }

    public String getCoincidenceCompanyName() {
        return coincidenceCompanyName;
    }

    public void setCoincidenceCompanyName(String coincidenceCompanyName) {
        this.coincidenceCompanyName = coincidenceCompanyName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 将String类型的重合率转化为BigDecimal类型
     *
     * @return BigDecimal类型的重合率
     */
    public BigDecimal getBigDecimalCompanyIpRate() {
        // A null rate counts as "0.00", giving 0.00 with scale 2. A non-numeric string such as
        // "n/a" throws NumberFormatException.
        return new BigDecimal(Optional.ofNullable(this.companyIpRate).orElse("0.00"));
    }

    /**
     * 设置供应商的名称、ip和重合率
     * @param lineSupplierDTO 供应商信息
     */
    public void initSupplierIpAndName(RfxLineSupplierDTO lineSupplierDTO){
        // Fills the row's own supplier side, which the factories leave null. The rate is
        // overwritten, including with null if the line supplier has none.
        this.supplierCompanyName = lineSupplierDTO.getSupplierCompanyName();
        this.supplierCompanyIp = lineSupplierDTO.getSupplierCompanyIp();
        this.companyIpRate = lineSupplierDTO.getCompanyIpRate();
    }

}
