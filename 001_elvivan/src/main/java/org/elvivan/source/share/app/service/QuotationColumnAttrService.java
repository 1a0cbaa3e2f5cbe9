package org.elvivan.source.share.app.service;

/**
 * 报价表字段属性应用服务
 *
 */
public interface QuotationColumnAttrService {

}
