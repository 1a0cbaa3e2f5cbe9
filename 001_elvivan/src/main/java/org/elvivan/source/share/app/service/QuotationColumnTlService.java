package org.elvivan.source.share.app.service;

/**
 * 报价表字段多语言应用服务
 *
 */
public interface QuotationColumnTlService {

}
