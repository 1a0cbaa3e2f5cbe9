/*
 * Registers the Swagger tag groups for the sourcing module's APIs on the shared springfox Docket
 * bean. The constants hold each group's tag name, and the constructor pairs each name with a
 * Chinese description. It passes them all in a single docket.tags call when Spring builds this
 * bean.
 */
package org.elvivan.source.rfx.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Tag;
import springfox.documentation.spring.web.plugins.Docket;

@Configuration
public class SourceSwaggerApiConfig {

    /**
     * Each value is the exact tag name Swagger shows. An API annotation must use the same string
     * to be grouped under the description registered in the constructor, and changing a value
     * renames that group.
     */
    public static final String SOURCE_RFX_HEADER = "Rfx Header";
    public static final String SOURCE_REF_OFF_LINE = "Rfx Off Line";
    public static final String SOURCE_RFX_LINE_ITEM= "Rfx Line Item";
    public static final String SOURCE_RFX_LINE_SUPPLIER  = "Rfx Line Supplier";
    public static final String SOURCE_RFX_SUPPLIER_QUOTATION = "Rfx Supplier Quotation";
    public static final String SOURCE_RFX_HEADER_ACTION = "Rfx Header Action";
    public static final String SOURCE_RFX_ITEM_SUPP_RELATION = "Rfx Item Supplier Relation";
    public static final String SOURCE_OPEN_PW = "Source Open Password";
    public static final String SOURCE_RFX_CHECK = "Rfx Check";
    public static final String SUPPLIER_RFX_QUOTATION = "supplier rfx Quotation";
    public static final String SOURCE_RESULTS = "Source Results";
    public static final String SOURCE_RESULTS_TEMP = "Source Results Temp";
    public static final String LADDER_INQUIRY = "Ladder Inquiry";
    public static final String LADDER_QUOTATION = "Ladder Quotation";
    public static final String SOURCE_RFX_PRETRIAL = "Source Rfx Pretrial";
    /**
     * The value is an English phrase while the trailing comment gives the Chinese meaning; only
     * the string value reaches Swagger.
     */
    public static final String SOURCE_QUOTATION_TEMPLATE = "Quotation Template";//报价模板
    public static final String SOURCE_QUOTATION_TEMPLATE_DTL = "Quotation Template Dtl";//报价模板明细
    //分配维度值
    public static final String SSRC_QUOTATION_TEMPLATE_DIMENSION = "SsrcQuotationTemplateDimension";

    public static final String SOURCE_RESULT_IMPORT = "Source Result Import";

    /**
     * The value reads differently from the constant name; Swagger sees only the string, so the
     * name can be changed freely but the value cannot.
     */
    public static final String SOURCE_PRINT = "Rfx query detail print";

    public static final String SOURCE_BARGAIN = "Rfx Bargain";

    public static final String SOURCE_RFX_CHECK_NOTIFICATION = "Rfx Check Notification";

    public static final String USER_CONFIG = "User Config";

    public static final String RFX_MEMBER = "Rfx Member";

    /**
     * Constructor injection means this configuration cannot be built unless a Docket bean exists
     * in the context. The tags are added to that same Docket instance, not to a new one.
     */
    @Autowired
    public SourceSwaggerApiConfig(Docket docket) {
        // docket.tags takes a first Tag plus varargs. Adding a group means declaring a constant
        // above and appending a matching Tag here with its description.
        docket.tags(new Tag(SOURCE_RFX_HEADER,"询价大厅"),
                new Tag(SOURCE_RFX_LINE_ITEM,"询价单物料"),
                new Tag(SOURCE_RFX_LINE_SUPPLIER,"询价单供应商"),
                new Tag(SOURCE_RFX_HEADER_ACTION,"询价单操作记录"),
                new Tag(SOURCE_RFX_SUPPLIER_QUOTATION,"供应商报价"),
                new Tag(SOURCE_RFX_ITEM_SUPP_RELATION,"询价单筛选供应商"),
                new Tag(SOURCE_OPEN_PW,"寻源开标人和开标密码"),
                new Tag(SUPPLIER_RFX_QUOTATION,"供应商报价,报价单"),
                new Tag(SOURCE_OPEN_PW, "寻源开标人和开标密码"),
                new Tag(SOURCE_RFX_CHECK, "单据核价"),
                new Tag(SOURCE_RESULTS, "寻源结果"),
                new Tag(SOURCE_RESULTS_TEMP, "寻源结果临时数据"),
                new Tag(SOURCE_REF_OFF_LINE, "线下询价结果录入"),
                new Tag(LADDER_INQUIRY, "阶梯询价"),
                new Tag(LADDER_QUOTATION, "阶梯报价"),
                new Tag(SOURCE_RFX_PRETRIAL,"询价单初审"),
                new Tag(SOURCE_QUOTATION_TEMPLATE, "报价模板"),
                new Tag(SOURCE_QUOTATION_TEMPLATE_DTL, "报价模板明细"),
                new Tag(SSRC_QUOTATION_TEMPLATE_DIMENSION, "报价模板分配维度值"),
                new Tag(SOURCE_RESULT_IMPORT, "寻源结果导入"),
                new Tag(SOURCE_PRINT, "询报价查询明细打印"),
                new Tag(SOURCE_BARGAIN, "议价"),
                new Tag(USER_CONFIG, "用户配置"),
                new Tag(RFX_MEMBER, "寻源小组")
                );
    }
}
