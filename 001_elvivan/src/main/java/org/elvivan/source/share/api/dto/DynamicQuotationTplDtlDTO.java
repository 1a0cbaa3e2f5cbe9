/*
 * Carries the result of a dynamic quotation template query: one page of QuotationTplDtl rows
 * together with the QuotationColumn list and, optionally, the QuotationColumnAttr list that go
 * with it. Callers fill it through a constructor or the setters and read it back through the
 * getters. No method here derives, checks or copies anything.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.core.domain.Page;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.QuotationTplDtl;
import org.elvivan.source.share.domain.entity.QuotationColumn;
import org.elvivan.source.share.domain.entity.QuotationColumnAttr;

/**
 * @Description 动态报价模版查询动态DTO
 */
public class DynamicQuotationTplDtlDTO {

    /**
     * Stored by reference. The page is not copied, so changes made to it after it is handed in
     * show up through the getter.
     */
    private Page<QuotationTplDtl> quotationTplDtlPage;
    private List<QuotationColumn> quotationColumns;
    private List<QuotationColumnAttr> quotationColumnAttrs;

    /**
     * Leaves every field null until the setters run.
     */
    public DynamicQuotationTplDtlDTO() {}

    /**
     * Fills all three parts as given. Any of them may be null, since nothing here checks its
     * arguments.
     */
    public DynamicQuotationTplDtlDTO(Page<QuotationTplDtl> quotationTplDtlPage, List<QuotationColumn> quotationColumns, List<QuotationColumnAttr> quotationColumnAttrs) {
        this.quotationTplDtlPage = quotationTplDtlPage;
        this.quotationColumns = quotationColumns;
        this.quotationColumnAttrs = quotationColumnAttrs;
    }

    /**
     * Leaves quotationColumnAttrs null, so objects built this way return null, not an empty list,
     * from getQuotationColumnAttrs.
     */
    public DynamicQuotationTplDtlDTO(Page<QuotationTplDtl> quotationTplDtlPage, List<QuotationColumn> quotationColumns) {
        this.quotationTplDtlPage = quotationTplDtlPage;
        this.quotationColumns = quotationColumns;
    }

    /**
     * @return Page<QuotationTplDtl>
     * @description 获取报价模版附属行动态数据
     */
    public Page<QuotationTplDtl> getQuotationTplDtlPage() {
        return quotationTplDtlPage;
    }

    /**
     * @param quotationTplDtlPage 报价模版附属行动态数据
     * @return void
     * @description 设置报价模版附属行动态数据
     */
    public void setQuotationTplDtlPage(Page<QuotationTplDtl> quotationTplDtlPage) {
        this.quotationTplDtlPage = quotationTplDtlPage;
    }

    /**
     * @return List<QuotationColumn>
     * @description 获取动态报价列数据
     */
    public List<QuotationColumn> getQuotationColumns() {
        return quotationColumns;
    }

    /**
     * @param quotationColumns 动态报价列数据
     * @return void
     * @description 设置动态报价列数据
     */
    public void setQuotationColumns(List<QuotationColumn> quotationColumns) {
        this.quotationColumns = quotationColumns;
    }

    /**
     * @return List<QuotationColumnAttr>
     * @description 获取动态报价模版行列属性
     */
    public List<QuotationColumnAttr> getQuotationColumnAttrs() {
        return quotationColumnAttrs;
    }

    /**
     * @param quotationColumnAttrs 动态报价模版行列属性
     * @return void
     * @description 设置动态报价模版行列属性
     */
    public void setQuotationColumnAttrs(List<QuotationColumnAttr> quotationColumnAttrs) {
        this.quotationColumnAttrs = quotationColumnAttrs;
    }
}
