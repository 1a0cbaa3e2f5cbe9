package org.elvivan.source.share.app.service;

/**
 * 报价字段组件对照表多语言应用服务
 *
 */
public interface QuotationColumnCmptTlService {

}
