/*
 * Registers Swagger tag names and their display texts on the shared springfox Docket when Spring
 * builds this configuration. The public string constants are the tag names, so a constant and its
 * registered Tag share one spelling.
 */
package org.elvivan.source.bid.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.service.Tag;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * 招投标 Swagger 配置api标签
 */
@Configuration
public class BidSwaggerApiConfig {
    /**
     * 招标单头 API tag
     */
    public final static String BID_HEADER = "BidHeader";
    /**
     * 招标单动作 API tag
     */
    public final static String BID_ACTION = "BidAction";
    /**
     * 招标书供应商行 API tag
     */
    public final static String BID_SUPPLIER = "BidLineSupplier";
    /**
     * 招标书物料行 API tag
     */
    public final static String BID_ITEM = "BidItem";
    /**
     * 招标小组 API tag
     */
    public final static String BID_MEMBER = "BidMember";
    /**
     * 招标开标 API tag
     */
    public final static String BID_OPENNER = "BidOpenner";
    /**
     * 寻源开标 API tag
     */
    public final static String RFX_OPENNER = "RfxOpenner";
    /**
     * 应标单头 API tag
     */
    public final static String BID_QUOTATION_HEADER = "BidQuotationHeader";
    /**
     * 应标单行 API tag
     */
    public final static String BID_QUOTATION_LINE = "BidQuotationLine";
    /**
     * 应标历史 API tag
     */
    public final static String BID_QUOTATION_RECORD = "BidQuotationRecord";
    /**
     * 中标公告 API tag
     */
    public final static String SOURCE_NOTICE = "SourceNotice";

    /**
     * The Docket comes in through the constructor, so that bean must exist before this
     * configuration is created. Tags are registered once, as a side effect of construction, and no
     * bean of its own is produced.
     */
    @Autowired
    public BidSwaggerApiConfig(Docket docket) {
        // Each Tag pairs one constant with its Chinese display text, and all of them go to
        // Docket.tags in a single call in this order.
        docket.tags(
                new Tag(BID_HEADER, "招标大厅"),
                new Tag(BID_MEMBER, "招标小组"),
                new Tag(BID_SUPPLIER, "招标书供应商行"),
                new Tag(BID_ITEM, "招标书物料行"),
                new Tag(BID_QUOTATION_HEADER, "应标大厅"),
                new Tag(BID_QUOTATION_RECORD, "应标历史记录"),
                new Tag(BID_QUOTATION_LINE, "供应商应标"),
                new Tag(BID_ACTION, "招标书操作记录"),
                new Tag(SOURCE_NOTICE, "招标寻源/中标公告")
        );
    }
}
